// Replaces WheelAdapter of the open Android-PickerView library (com.bigkoo.pickerview, not served):
// the item source that ArrayWheelAdapter and NumericWheelAdapter (in src/main/java) implement.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter {

    /** The item at index, or a blank filler outside the range. */
    Object getItem(int index);

    int getItemsCount();

    /** The index of the item, -1 when absent. */
    int indexOf(Object o);
}
