/*
 * Part of the small working replacement for the colour-picker library (see ColorPickerView).
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
