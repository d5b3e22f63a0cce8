/*
 * Computes a 64-bit perceptual hash of a bitmap. The image is scaled to 32x32, reduced to gray
 * values, put through a 2D DCT, and its top-left 8x8 block is turned into bits by comparing each
 * value with the block's mean. Both the source bitmap and the scaled copy are recycled, so callers
 * must not use the source afterwards.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import java.io.IOException;

public final class PerceptualHash {
	/**
	 * Builds a 64-bit hash from the low-frequency DCT coefficients of a 32x32
	 * grayscale copy of the bitmap. The source bitmap is recycled.
	 */
	public static long computeHash(Bitmap src) throws IOException {
		// Null and zero-sized bitmaps are rejected with an IOException whose message is empty.
		if (src == null)
			throw new IOException(new String());
		int width = src.getWidth();
		int height = src.getHeight();
		if (width == 0 || height == 0)
			throw new IOException(new String());
		Matrix matrix = new Matrix();
		// The scale factors map each side to 32 pixels; a 64x128 bitmap gets 0.5 and 0.25.
		float scaleWidth = ((float) 32 / width);
		float scaleHeight = ((float) 32 / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(src, 0, 0, width, height, matrix,
				false);
		// A 32x32 source comes back as itself, and is recycled after its pixels are read.
		if (newbmp != src)
			src.recycle();
		double[] dctVals = computeDct(toGrayPixels(newbmp));
		return toBits(dctVals);
	}

	private static int[] toGrayPixels(Bitmap img) {
		int[] pixels = new int[32 * 32];
		img.getPixels(pixels, 0, 32, 0, 0, 32, 32);
		img.recycle();
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			int r = Color.red(c);
			int g = Color.green(c);
			int b = Color.blue(c);
            // The weights sum to 128, so the shift divides by 128 and keeps y within 0 to 255;
            // pure white gives (255*128)>>7 = 255.
            int y = (r*38 + g*75 + b*15) >> 7;
			pixels[i] = y;
		}
		return pixels;
	}

	private static long toBits(double[] dctVals) {
		double total = 0;
		for (double val : dctVals) {
			total += val;
		}
		// The mean includes index 0, the DC term, which usually dominates the other values.
		double avg = total / (double) dctVals.length;

		long hash = 0;
		for (int i = 0; i < dctVals.length; i++) {
			if (dctVals[i] > avg) {
				// Bit i matches the i-th value in row-major order of the 8x8 block, and 64 values
				// fill all 64 bits of the long.
				hash |= 1L << i;
			}
		}
		return hash;
	}

	private static double[] computeDct(int[] grayPixels) {
		double[][] c = new double[32][32];
		for (int i = 0; i < 32; i++) {
			for (int j = 0; j < 32; j++) {
				c[i][j] = grayPixels[i * 32 + j];
			}
		}

		double[][] a = new double[32][32];
		// These are the orthonormal DCT-II scale factors: row 0 uses sqrt(1/32) and the other rows
		// sqrt(2/32).
		double c1 = Math.sqrt(2.0 / (double) 32);
		double c0 = Math.sqrt(1.0 / (double) 32);

		for (int i = 0; i < 32; i++) {
			a[0][i] = c0;
		}
		for (int i = 1; i < 32; i++) {
			for (int j = 0; j < 32; j++) {
				a[i][j] = c1 * Math.cos(i * Math.PI * ((double) j + 0.5d)
						/ (double) 32);
			}
		}

		double[][] at = new double[32][32];
		for (int i = 0; i < 32; i++) {
			for (int j = 0; j < 32; j++) {
				at[i][j] = a[j][i];
			}
		}

		// a times the pixel matrix times the transpose of a gives the 2D transform, with the
		// lowest frequencies at the top-left.
		double[][] f = matrixMultiply(matrixMultiply(a, c), at);

		double[] result = new double[8 * 8];
		for (int i = 0; i < 8; i++) {
			// Keeps only the first 8 entries of the first 8 rows, giving the 64 low-frequency
			// coefficients.
			System.arraycopy(f[i], 0, result, i * 8, 8);
		}
		return result;
	}

	/**
	 * Works only for 32x32 matrices, since the size is fixed rather than taken from the arrays.
	 */
	private static double[][] matrixMultiply(double[][] a, double[][] b) {
		double[][] c = new double[32][32];
		for (int i = 0; i < 32; i++) {
			for (int j = 0; j < 32; j++) {
				double sum = 0;
				for (int k = 0; k < 32; k++) {
					sum += a[i][k] * b[k][j];
				}
				c[i][j] = sum;
			}
		}
		return c;
	}

}
