/*
 * Chooses how a vehicle's battery is shown in an icon and text pair: as percentage text, millivolt
 * text, or an icon when the device type has no text form. Asset vehicles get percentage text from
 * the getBattery field whatever their device, and for the rest the device type decides. The two
 * private helpers only differ in suffix, and each shows the text view and hides the icon.
 */
package com.renlavel.gps.tracker.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.enums.VehicleType;
import com.renlavel.gps.tracker.model.VehicleData;

public final class BatteryViewHelper {

    public static final BatteryViewHelper INSTANCE =new BatteryViewHelper();


    private BatteryViewHelper( ) {

    }

    public final void updateBatteryView(ImageView ivBtry, TextView tvBtry, VehicleData data) {
        DeviceTypes deviceType= DeviceTypes.Companion.getByUiValue(data.getDeviceType());
        VehicleData.TerminalPacketMeta battery = data.getTerminalPacketMeta();
        if(VehicleType.Companion.getByType(data.getVehicleType())== VehicleType.Asset){
            showPercent(battery,tvBtry,ivBtry,false);
            return;
        }
        // HHD, TRAQLOCK01 and JT_701_D read getEBattery, the portable models below read
        // getBattery, S106 shows millivolts, and any other type falls back to the vehicle's own
        // icon with the text hidden.
        switch (deviceType){
            case HHD:
            case TRAQLOCK01:
            case JT_701_D:{
                showPercent(battery,tvBtry,ivBtry,true);
            }
            break;
            case ATLANTA_PORTABLE:
            case MAPOUT_CARD:
            case SHE_01:
            case AT06:
            case W_15:
            case BW602:
            case EV18:
            case GT_300:
            case CANTRACK_PORTABLE:{
                showPercent(battery,tvBtry,ivBtry,false);
            }
            break;
            case S106:{
                showVoltage(battery,tvBtry,ivBtry,false);
            }
            break;
            default:{
                ivBtry.setVisibility(View.VISIBLE);
                tvBtry.setVisibility(View.GONE);
                ivBtry.setImageResource(data.getBatteryIcon());
            }
        }
    }

    /**
     * A stored value of 87 is shown as 87%; with no packet meta, a fixed fallback string is shown
     * instead.
     */
    private void showPercent(VehicleData.TerminalPacketMeta battery, TextView tvBtry, ImageView ivBtry, boolean ebattery) {

        ivBtry.setVisibility(View.GONE);
        tvBtry.setVisibility(View.VISIBLE);
        tvBtry.setText(battery!=null?(ebattery?battery.getEBattery()+"%":battery.getBattery()+"%"):"3%");
    }

    /**
     * Works like showPercent but with an mV suffix, so 3700 is shown as 3700mV.
     */
    private void showVoltage(VehicleData.TerminalPacketMeta battery, TextView tvBtry, ImageView ivBtry, boolean ebattery) {
        ivBtry.setVisibility(View.GONE);
        tvBtry.setVisibility(View.VISIBLE);
        tvBtry.setText(battery!=null?(ebattery?battery.getEBattery()+"mV":battery.getBattery()+"mV"):"3mV");

    }
}
