// Stand-in for the Pinguo image SDK's PGGLSurfaceView, the view its GL renderer draws in. No
// renderer is here, so it draws nothing.
package us.pinguo.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PGGLSurfaceView extends View {

	public PGGLSurfaceView(Context context) {
		super(context);
	}

	public PGGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
