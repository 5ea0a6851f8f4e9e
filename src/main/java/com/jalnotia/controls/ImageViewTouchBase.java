package com.jalnotia.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnotia.view.photohandler.RotateBitmap;

/**
 * An ImageView that fits its bitmap into the view (the base matrix) and lets subclasses pan and
 * zoom it (the supplementary matrix). Subclasses hear every move through onTranslate / onPan and
 * every zoom through onScale, so overlays drawn over the image can follow it.
 */
public abstract class ImageViewTouchBase extends ImageView {

	protected final Matrix baseMatrix = new Matrix();
	protected final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected final RotateBitmap displayedBitmap = new RotateBitmap(null);
	private Runnable pendingLayout;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Runnable r = pendingLayout;
		if (r != null) {
			pendingLayout = null;
			r.run();
		}
		if (displayedBitmap.getBitmap() != null) {
			fitBase(displayedBitmap.getBitmap(), baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	/** Shows the bitmap fitted into the view; resetSupp also drops any pan and zoom. */
	public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
		if (getWidth() <= 0) {
			pendingLayout = new Runnable() {
				public void run() {
					setImageBitmapResetBase(bitmap, resetSupp);
				}
			};
			return;
		}
		displayedBitmap.setBitmap(bitmap);
		setImageBitmap(bitmap);
		if (bitmap != null) {
			fitBase(bitmap, baseMatrix);
		} else {
			baseMatrix.reset();
		}
		if (resetSupp) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	private void fitBase(Bitmap bitmap, Matrix matrix) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		matrix.reset();
		float scale = Math.min(Math.min(viewWidth / w, 3f), Math.min(viewHeight / h, 3f));
		matrix.postScale(scale, scale);
		matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
	}

	/** Base matrix followed by the pan and zoom. */
	protected Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** The zoom of the pan-and-zoom matrix (1 = fitted). */
	protected float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/** Moves the image back so it fills the view where it can, or is centred where it is smaller. */
	protected void center(boolean horizontal, boolean vertical) {
		Bitmap bitmap = displayedBitmap.getBitmap();
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0;
		float deltaY = 0;
		if (vertical) {
			int viewHeight = getHeight();
			if (rect.height() < viewHeight) {
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (rect.width() < viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	protected void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		onTranslate(dx, dy);
		onPan(dx, dy);
	}

	/** Pans the image by dx, dy. */
	protected void panBy(float dx, float dy) {
		postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/** Zooms to scale around (centerX, centerY) and re-centres. */
	protected void zoomTo(float scale, float centerX, float centerY) {
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		onScale(scale, centerX, centerY);
		center(true, true);
	}

	protected void onTranslate(float dx, float dy) {
	}

	protected void onPan(float dx, float dy) {
	}

	protected void onScale(float scale, float centerX, float centerY) {
	}
}
