package com.jalnotia;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GL's largest texture side as a device reports it (Robolectric has no GL and answers 0). */
@Implements(GLES10.class)
public class ShadowGLES10 {

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES10.GL_MAX_TEXTURE_SIZE) {
            params[offset] = 16384;
        }
    }
}
