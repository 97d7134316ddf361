/*
 * Exact decimal arithmetic and comparison helpers for mixed double, Double and BigDecimal
 * arguments, plus rounding, formatting and a random value generator. Every double becomes a
 * BigDecimal through its Double.toString text, so add(0.1, 0.2) returns 0.3 rather than the binary
 * sum 0.30000000000000004. Overloads that take only doubles convert back with doubleValue. Any
 * overload with a BigDecimal argument returns an unrounded BigDecimal, except division, which
 * rounds HALF_UP. A null Double argument throws NullPointerException during unboxing or toString.
 */
package com.bradelin.utonipad.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public class ArithUtil {

	/**
	 * Shared by getDouble; because it is public and static, any code can replace it.
	 */
	public static Random rand = new Random();

	/**
	 * 加法
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	public static double add(double a, double b){
		// Double.toString(0.1) is "0.1", so the BigDecimal holds exactly 0.1, whereas new
		// BigDecimal(0.1) would keep the binary approximation 0.1000000000000000055...
		BigDecimal bd1 = new BigDecimal(Double.toString(a));
		BigDecimal bd2 = new BigDecimal(Double.toString(b));
		return bd1.add(bd2).doubleValue();
	}

	/**
	 * 加法
	 *
	 * @param a
	 * @param b
	 * @return
	 */
	public static Double add(Double a, Double b) {
		BigDecimal bd1 = new BigDecimal(Double.toString(a));
		BigDecimal bd2 = new BigDecimal(Double.toString(b));
		return bd1.add(bd2).doubleValue();
	}

	/**
	 * 加法
	 *
	 * @param a
	 * @param b
	 * @return
	 */
	public static BigDecimal add(Double a, BigDecimal b) {
		BigDecimal bd1 = new BigDecimal(Double.toString(a));
		return bd1.add(b);
	}

	/**
	 * 加法
	 *
	 * @param a
	 * @param b
	 * @return
	 */
	public static BigDecimal add(BigDecimal a, Double b) {
		BigDecimal bd2 = new BigDecimal(Double.toString(b));
		return a.add(bd2);
	}

	/**
	 * 加法
	 *
	 * @param a
	 * @param b
	 * @return
	 */
	public static BigDecimal add(BigDecimal a, BigDecimal b) {
		return a.add(b);
	}
	/**
	 * BigDecimal 比较大小
	 *
	 * @param data1
	 * @param data2
	 * @return
	 */
	public static Integer comp(Double data1, BigDecimal data2) {
		BigDecimal a = new BigDecimal(Double.toString(data1));
		Integer result = -1;
		// BigDecimal.compareTo returns only -1, 0 or 1 and ignores scale, so 2.0 against 2.00
		// yields 0; the -1 default covers the less-than case.
		if (a.compareTo(data2) == 1) {
			result = 1;
		} else if (a.compareTo(data2) == 0) {
			result = 0;
		}
		return result;
	}

	/**
	 * BigDecimal 比较大小
	 *
	 * @param data1
	 * @param data2
	 * @return
	 */
	public static Integer comp(Double data1, Double data2) {
		BigDecimal a = new BigDecimal(data1.toString());
		BigDecimal b = new BigDecimal(data2.toString());
		Integer result = -1;
		if (a.compareTo(b) == 1) {
			result = 1;
		} else if (a.compareTo(b) == 0) {
			result = 0;
		}
		return result;
	}

	/**
	 * BigDecimal 比较大小
	 *
	 * @param data1
	 * @param data2
	 * @return
	 */
	public static Integer comp(BigDecimal data1, Double data2) {
		BigDecimal a = new BigDecimal(Double.toString(data2));
		Integer result = -1;
		if (data1.compareTo(a) == 1) {
			result = 1;
		} else if (data1.compareTo(a) == 0) {
			result = 0;
		}
		return result;
	}
	/**
	 * BigDecimal 比较大小
	 *
	 * @param data1
	 * @param data2
	 * @return
	 */
	public static Integer comp(BigDecimal data1, BigDecimal data2) {
		Integer result = -1;
		if (data1.compareTo(data2) == 1) {
			result = 1;
		} else if (data1.compareTo(data2) == 0) {
			result = 0;
		}
		return result;
	}
	/**
	 * 除法 有精度
	 * 
	 * @param v1
	 * @param v2
	 * @param scale
	 * @return
	 */
	public static Double div(Double v1, Double v2, int scale) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		// Rounds to scale decimal places, half up: div(2.0, 3.0, 2) gives 0.67, and a zero divisor
		// throws ArithmeticException.
		return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 除法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal div(Double v1, BigDecimal v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		// The scale is fixed at 5 decimals, so dividing 1.0 by 3 returns 0.33333; a zero divisor
		// throws ArithmeticException.
		return b1.divide(v2, 5, RoundingMode.HALF_UP);
	}
	/**
	 * 除法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal div(BigDecimal v1, Double v2) {
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return v1.divide(b2, 5, RoundingMode.HALF_UP);
	}

	/**
	 * 除法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal div(BigDecimal v1, BigDecimal v2) {
		return v1.divide(v2, 5, RoundingMode.HALF_UP);
	}

	/**
	 *
	 * 保留指定位数的小数
	 *
	 * @param d
	 * @param pattern 保留格式
	 * @return
	 */
	public static String fixedNumber(double d, String pattern) {
		// DecimalFormat uses the default locale's symbols and HALF_EVEN rounding, so 3.14159 with
		// pattern "0.00" gives "3.14", and the decimal separator may be a comma on some devices.
		DecimalFormat df = new DecimalFormat(pattern);
		String mNumberStr = df.format(d);
		return mNumberStr;
	}

	/**
	 *
	 * 产生随机数
	 *
	 * @param pattern 保留格式
	 * @return
	 */
	public static Double getDouble(String pattern){
		// Formatted with '.' for decimals, whatever the device's locale, so that it parses back.
		DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
		// Math.random()*2+1 lies in [1, 3), so the cast yields 1 or 2 and x is -1 or 1 with about
		// equal odds, which puts the result between -100 and 100. Example: nextDouble 0.123456, x
		// of -1 and pattern "0.00" give -12.35.
		int x = (int) Math.pow(-1, (int) (Math.random()*2+1));
		return Double.valueOf(df.format(rand.nextDouble() * 100 * x));
	}

	/**
	 * 乘法
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static Double mul(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
	/**
	 * 乘法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal mul(Double v1, BigDecimal v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		// Nothing is rounded here: the product's scale is the sum of both scales, e.g. 1.5 times
		// 2.25 gives 3.375.
		return b1.multiply(v2);
	}

	/**
	 * 乘法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal mul(BigDecimal v1, Double v2) {
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return v1.multiply(b2);
	}

	/**
	 * 乘法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal mul(BigDecimal v1, BigDecimal v2) {

		return v1.multiply(v2);
	}

	/**
	 * 减法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static Double sub(Double v1, Double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// This uses the same conversion as add, so sub(0.3, 0.1) returns 0.2 instead of
		// 0.19999999999999998.
		return b1.subtract(b2).doubleValue();
	}
	/**
	 * 减法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal sub(Double v1, BigDecimal v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		return b1.subtract(v2);
	}

	/**
	 * 减法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal sub(BigDecimal v1, Double v2) {
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return v1.subtract(b2);
	}

	/**
	 * 减法
	 *
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static BigDecimal sub(BigDecimal v1, BigDecimal v2) {

		return v1.subtract(v2);
	}


	/**
	 * 四舍五入，固定保留两位小数
	 * 
	 * @param v
	 *            需要四舍五入的数字
	 * @param scale
	 *            未使用
	 * @return 四舍五入后的结果
	 */
	public static String toDecimal(double v, int scale) {
		BigDecimal b = new BigDecimal(Double.toString(v));
		// The result always has two decimals, whatever scale is. Going through the string keeps
		// 2.345 as written, so it rounds half up to "2.35", where the binary value would give
		// 2.34.
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 四舍五入，固定保留两位小数
	 *
	 * @param v
	 *            需要四舍五入的数字
	 * @param scale
	 *            未使用
	 * @return 四舍五入后的结果
	 */
	public static String toDecimal(float v, int scale) {
		// String.valueOf(float) gives the float's shortest decimal text, so what gets rounded is a
		// short decimal such as 0.1 for 0.1f, not the widened double 0.10000000149011612.
		double d = Double.parseDouble(String.valueOf(v));
		BigDecimal b = new BigDecimal(Double.toString(d));
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 四舍五入，固定保留两位小数
	 * 
	 * @param v
	 *            String类型型
	 * @param scale
	 *            未使用
	 * @return 四舍五入后的结果
	 */
	public static String toDecimal(String v, int scale) {
		// The string is parsed as written, so "1.005" becomes "1.01"; text that is not a number
		// throws NumberFormatException.
		BigDecimal b = new BigDecimal(v);
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}
}
