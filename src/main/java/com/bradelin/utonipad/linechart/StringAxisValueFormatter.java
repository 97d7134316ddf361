/*
 * Maps axis positions to labels from a string list, thinning the labels as the list grows.
 */
package com.bradelin.utonipad.linechart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter
{

	private List<String> mStrs;

	public StringAxisValueFormatter(List<String> mstrs)
	{
		mStrs = mstrs;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis)
	{
		String ret = "";
		// Out-of-range positions give "". Up to 8 labels all show; 9 to 16 show only odd indices;
		// 17 or more show indices 1, 4, 7 and so on. Every other position gets "".
		if(!(value < 0||value>mStrs.size()-1)) {

				try {
					if (mStrs.size() > 8) {
						//每x个数据显示一个
						if (mStrs.size() > 8 && mStrs.size() < 17) {
							if ((int) value % 2 == 1) {
								ret = mStrs.get((int) value);
							}
						} else {
							if ((int) value % 3 == 1) {
								ret = mStrs.get((int) value);
							}
						}

					} else {
						ret = mStrs.get((int) value);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

		}

		return ret;
	}
}
