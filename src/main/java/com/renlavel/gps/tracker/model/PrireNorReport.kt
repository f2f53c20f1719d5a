package com.renlavel.gps.tracker.model

/**
 * One entry of a travel summary record's report list; no caller reads its fields.
 */
class PrireNorReport
