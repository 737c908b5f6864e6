/*
 * Frame layout with a static cell width that RestoreActivity sets to a third of screen width.
 */
package com.weldeza.restore.deleted;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Ajustemment extends FrameLayout
{
    public static int CellWidth;

    public Ajustemment(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }
}
