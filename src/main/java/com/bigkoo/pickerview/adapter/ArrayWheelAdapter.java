package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter
{

    /**
     * The default items length
     */
    public static final int DEFAULT_SIZE = 4;
    // items
    private List<T> items;
    // length
    private int displayCount;

    /**
     * Constructor
     *
     * @param items       the wheel items
     * @param displayCount the wheel displayCount
     */
    public ArrayWheelAdapter(List<T> items, int displayCount)
    {
        this.items = items;
        this.displayCount = displayCount;
    }

    /**
     * Constructor
     *
     * @param items the wheel items
     */
    public ArrayWheelAdapter(List<T> items)
    {
        this(items, DEFAULT_SIZE);
    }

    @Override
    public Object getItem(int index)
    {
        // Out-of-range indexes return an empty string instead of throwing, so the wheel can draw
        // blank slots past either end of the list.
        if (index >= 0 && index < items.size())
        {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount()
    {
        return items.size();
    }

    @Override
    public int indexOf(Object o)
    {
        return items.indexOf(o);
    }

}
