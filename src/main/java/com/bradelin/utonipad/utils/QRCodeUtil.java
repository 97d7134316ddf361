/*
 * Renders a string as a QR code bitmap by asking ZXing for a 900 by 900 matrix, then painting each
 * module black or white into an ARGB_8888 bitmap.
 */
package com.bradelin.utonipad.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.bradelin.utonipad.data.UserCache;

public class QRCodeUtil {

	public static Bitmap Create2DCode(String content) throws WriterException {
		// 生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,以防生成的图片模糊
		UserCache.getDensity();

		int width = 900;
		int height = 900;

		BitMatrix matrix = new MultiFormatWriter().encode(content,
				BarcodeFormat.QR_CODE, width, height);
		// Sizes come back from the matrix, so the pixel array always matches what ZXing produced.
		width = matrix.getWidth();
		height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// A set module becomes opaque black and an unset one opaque white, stored
					// row-major at y * width + x.
					pixels[y * width + x] = 0xff000000;
				} else {
					pixels[y * width + x] = 0xffffffff;
				}
			}
		}
		//需要 Bitmap.Config.ARGB_8888 才能有颜色，否则是黑白的
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// A stride of width matches the row-major layout of the pixel array.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
