/*
 * Declares native routines that recolor an image with a twenty-float filter, working on an int
 * array of packed ARGB pixels (in one array, or from a source array into a destination array) or
 * on a Bitmap. The library behind them is loaded when the class is initialized. The presets are
 * public arrays of four rows of five floats, and allMatrices gathers thirteen of the fourteen in a
 * fixed order so a caller can pick one by index. Reading any preset also initializes the class, so
 * the library is loaded before a filter can reach a native call.
 */
package com.jalnotia.graphic;

import android.graphics.Bitmap;

/**
 * @brief 滤镜式色彩处理类
 *
 */
public final class ImageEffect {
	
	/**
	 * 滤镜处理包装函数
	 * @param pixels int[]从左到右从上到下四个字节（alpha, red, green, blue）按顺从高到低位bit组装的int值数组
	 * @param width pixels表示图像的宽度
	 * @param height pixels表示图像的高度
	 * @param filter float[] 长度为20的float数组
	 */
    public static native void processImage(int[] pixels, int width, int height, float[] filter);
    
    /**
     * 滤镜处理包装函数
     * @param srcPixels int[]从左到右从上到下四个字节（alpha, red, green, blue）按顺从高到低位bit组装的int值数组
     * @param width srcPixels表示图像的宽度
     * @param height srcPixels表示图像的高度
     * @param filter float[] 长度为20的float数组
     * @param dstPixels 处理后的int数组
     */
    public static native void processImage(int[] srcPixels, int width, int height, float[] filter, int[] dstPixels);
    
    /**
     * 滤镜处理包装函数
     * @param bitmap 要处理的位图
     * @param filter 滤镜数组
     */
    public static native void processBitmap(Bitmap bitmap, float[] filter);
    
    static {
        // The library is looked up by name on the platform's library path first, and only an
        // UnsatisfiedLinkError leads to loading the .so file by absolute path from the app's data
        // directory. If that load fails too, the error escapes this static initializer and class
        // initialization fails, so every later use of ImageEffect throws, including reading a
        // preset.
        try {
            System.loadLibrary("JalnoTiaImageEffect");
        } catch (UnsatisfiedLinkError e) {
        	System.out.println("ImageEffect.enclosing_method()");
            System.load("/data/data/com.jalnotia/lib/libJalnoTiaImageEffect.so");
        }
    }
    
    /// @brief 单位矩阵
    public static final float[] identityMatrix = {
        1, 0, 0, 0, 0,
        0, 1, 0, 0, 0,
        0, 0, 1, 0, 0,
        0, 0, 0, 1, 0
    };
        
    /// @brief 怀旧效果使用的矩阵
    public static final float[] vintageMatrix = {
        1.7f, 0.1f, 0.1f, 0, -73.1f,
        0, 1.7f, 0.1f, 0, -73.1f,
        0, 0.1f, 1.6f, 0, -73.1f,
        0, 0, 0, 1.0f, 0,
    };
    
    /// @brief 酷冷效果使用的矩阵
    public static final float[] coolMatrix = {
        0.8f, 1.6f, 0.2f, 0, -163.9f,
        0.8f, 1.6f, 0.2f, 0, -163.9f,
        0.8f, 1.6f, 0.2f, 0, -163.9f,
        0, 0, 0, 1.0f, 0,
    };
    
    /// @brief 浓情效果使用的矩阵
    public static final float[] warmMatrix = {
        0.2f, 0.5f, 0.1f, 0, 40.8f,
        0.2f, 0.5f, 0.1f, 0, 40.8f,
        0.2f, 0.5f, 0.1f, 0, 40.8f,
        0, 0, 0, 1.0f, 0,
    };
    
    /// @brief 王朝效果使用的矩阵
    public static final float[] sepiaMatrix = {
        1.9f, -0.3f, -0.2f, 0, -87.0f,
        -0.2f, 1.7f, -0.1f, 0, -87.0f,
        -0.1f, -0.6f, 2.0f, 0, -87.0f,
        0, 0, 0, 1.0f, 0,
    };

    /// @brief 正片 效果使用的矩阵
    public static final float[] brightMatrix = {
        4.8f, -1.0f, -0.1f, 0, -388.4f,
        -0.5f, 4.4f, -0.1f, 0, -388.4f,
        -0.5f, -1.0f, 5.2f, 0, -388.4f,
        0, 0, 0, 1.0f, 0,
    };

    /// @brief 梦幻效果使用的矩阵
    public static final float[] fadeMatrix = {
        0.6f, 0.3f, 0.1f, 0, 73.3f,
        0.2f, 0.7f, 0.1f, 0, 73.3f,
        0.2f, 0.3f, 0.4f, 0, 73.3f,
        0, 0, 0, 1.0f, 0,
    };

    /// @brief 柔和效果使用的矩阵
    public static final float[] softMatrix = {
        1.2f, 0, 0, 0, 0,
        0, 0.9f, 0, 0, 0,
        0, 0, 0.8f, 0, 0,
        0, 0, 0, 1.0f, 0,
    };

    /// @brief 陨落效果使用的矩阵
    public static final float[] dimMatrix = {
        0.9f, 0, 0, 0, 0,
        0, 1.1f, 0, 0, 0,
        0, 0, 0.9f, 0, 0,
        0, 0, 0, 1.0f, 0,
    };

    /**
     * Each colour row scales its channel by 0.9 and adds 63, so under the usual colour-matrix
     * reading of a row 0 becomes 63 and 200 becomes 243. Because 0.9v + 63 exceeds v for any v
     * below 630, every value from 0 to 255 goes up, while alpha passes through.
     */
    public static final float[] darkenMatrix = {
    	0.9f, 0, 0, 0, 63,
    	0, 0.9f, 0, 0, 63,
    	0, 0, 0.9f, 0, 63,
    	0, 0, 0, 1, 0
    };

    /**
     * Same shape as darkenMatrix but with an offset of 64.9, so 200 maps to 244.9. It is the only
     * preset left out of allMatrices, so picking by index never returns it.
     */
    public static final float[] lightenMatrix = {
    	0.9f, 0, 0, 0, 64.9f,
    	0, 0.9f, 0, 0, 64.9f,
    	0, 0, 0.9f, 0, 64.9f,
    	0, 0, 0, 1, 0
    };

    /// @brief 胶片效果
    public static final float[] filmMatrix = {
        2.1f, -1.4f, 0.6f, 0, -31,
        -0.3f, 2.0f, -0.3f, 0, -31,
        -1.1f, -0.2f, 2.6f, 0, -31,
        0, 0, 0, 1, 0
    };

    /// @brief 草绿滤镜
    public static final float[] greenMatrix = {
        0.8f, 0.3f, 0.1f, 0, 46.5f,
        0.1f, 0.9f, 0.0f, 0, 46.5f,
        0.1f, 0.3f, 0.7f, 0, 46.5f,
        0, 0, 0, 1.0f, 0,
    };
    
    /// @brief 底片滤镜
    public static final float[] invertMatrix = {
    	1.0f, 0.0f, 0.0f, 0.0f,-66.6f,
    	0.0f, 1.1f, 0.0f, 0.0f,-66.6f,
    	0.0f, 0.0f, 1.0f, 0.0f,-66.6f,
    	0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    };

    /// @brief 所有滤镜
    public static final float[][] allMatrices = {
        identityMatrix, sepiaMatrix, fadeMatrix,
            coolMatrix, warmMatrix, softMatrix,
            filmMatrix, darkenMatrix, vintageMatrix, 
            greenMatrix, dimMatrix, brightMatrix,
            invertMatrix
    };
}
