// Stand-in for Universal Image Loader's ImageScaleType: NONE decodes at full size, the default
// samples the picture down (by powers of two) towards the size of its target view.
package com.nostra13.universalimageloader.core.assist;

public enum ImageScaleType {
	NONE, IN_SAMPLE_POWER_OF_2
}
