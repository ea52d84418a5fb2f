package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter
{

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Values
    private static final int DEFAULT_MIN_VALUE = 0;

    // min value
    private int minValue;
    // max value
    private int maxValue;

    /**
     * Default constructor
     */
    public NumericWheelAdapter()
    {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index)
    {
        if (index >= 0 && index < getItemsCount())
            return minValue + index;
        return 0;
    }

    @Override
    public int getItemsCount()
    {
        // Both ends are inclusive: min 0 and max 9 give 10 items. A max below min gives zero or
        // fewer items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o)
    {
        int result = -1;
        try
        {
            // A null or non-Integer argument throws on the cast and is swallowed, leaving -1. The
            // range is not checked, so values outside min..max give indexes outside the item
            // count.
            result = (int) o - minValue;
        } catch (Exception e)
        {
        }
        return result;
    }
}
