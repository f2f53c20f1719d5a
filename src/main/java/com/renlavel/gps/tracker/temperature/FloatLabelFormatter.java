package com.renlavel.gps.tracker.temperature;

import x1.e_2;

public final class FloatLabelFormatter extends e_2 {
    @Override
    public String d(float value) {
        // The raw float is shown via String.valueOf, e.g. 21.5f as "21.5" and 20f as "20.0".
        return String.valueOf(value);
    }

    FloatLabelFormatter() {}
}
