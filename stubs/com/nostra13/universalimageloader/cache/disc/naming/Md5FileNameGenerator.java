// Stand-in for Universal Image Loader's Md5FileNameGenerator: disk cache files are named by the
// MD5 hash of their address.
package com.nostra13.universalimageloader.cache.disc.naming;

public class Md5FileNameGenerator {
}
