package com.stark.imgedit.utils;

/** Stand-in for the maker's 3x3 matrix helper (row-major values, as android.graphics.Matrix). */
public class MatrixHelper {
    private final float[] v;

    public MatrixHelper(float[] values) {
        v = values.clone();
    }

    /** The inverse matrix. */
    public MatrixHelper inverse() {
        double a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7], i = v[8];
        double det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        double[] r = {e * i - f * h, c * h - b * i, b * f - c * e,
                f * g - d * i, a * i - c * g, c * d - a * f,
                d * h - e * g, b * g - a * h, a * e - b * d};
        float[] out = new float[9];
        for (int k = 0; k < 9; k++) {
            out[k] = (float) (r[k] / det);
        }
        return new MatrixHelper(out);
    }

    /** The nine values. */
    public float[] getValues() {
        return v.clone();
    }
}
