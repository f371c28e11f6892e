package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Material date picker calendar; F0 is its list of months.
 */
public class MaterialCalendar {

    public RecyclerView F0;
}
