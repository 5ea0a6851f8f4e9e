/*
 * Maps bracketed emoticon tokens to drawable resource ids. A static block fills the shared public
 * map with forty entries once, when the class initializes. getImgByName looks up a token in that
 * map and returns -1 when the token is absent.
 */
package com.jalnotia.utils.business;

import com.jalnotia.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EmotionUtils implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * HashMap rounds capacity 100 up to a 128-slot table with a threshold of 96, so the forty
     * entries go in without a resize.
     */
    public static Map<String, Integer> emojiMap = new HashMap<String, Integer>(100);
    
    static {
    	// The keys include the square brackets, so a lookup must pass the full token, such as
    	// [微笑], not the bare word.
    	emojiMap.put("[可怜]", R.drawable.kelian);
    	emojiMap.put("[疑问]", R.drawable.yiwen);
    	emojiMap.put("[呵呵]", R.drawable.hehe);
    	emojiMap.put("[撇嘴]", R.drawable.piezui);
    	emojiMap.put("[花心]", R.drawable.huaxin);
    	emojiMap.put("[耍帅]", R.drawable.shuashuai);
    	emojiMap.put("[悲伤]", R.drawable.beishang);
    	emojiMap.put("[害羞]", R.drawable.haixiu);
    	emojiMap.put("[闭嘴]", R.drawable.bizui);
    	emojiMap.put("[睡觉]", R.drawable.shuijiao);
    	emojiMap.put("[哭泣]", R.drawable.kuqi);
    	emojiMap.put("[生气]", R.drawable.shengqi);
    	emojiMap.put("[可爱]", R.drawable.keai);
    	emojiMap.put("[嘻嘻]", R.drawable.xixi);
    	emojiMap.put("[伤心]", R.drawable.shangxin);
    	emojiMap.put("[发呆]", R.drawable.fadai);
    	emojiMap.put("[想吐]", R.drawable.xiangtu);
    	emojiMap.put("[偷笑]", R.drawable.touxiao);
    	emojiMap.put("[亲亲]", R.drawable.qinqin);
    	emojiMap.put("[鼓掌]", R.drawable.guzhang);
    	emojiMap.put("[微笑]", R.drawable.weixiao);
    	emojiMap.put("[委屈]", R.drawable.weiqu);
    	emojiMap.put("[挤眼]", R.drawable.jiyan);
    	emojiMap.put("[文艺]", R.drawable.wenyi);
    	emojiMap.put("[撅嘴]", R.drawable.juezui);
    	emojiMap.put("[哈喽]", R.drawable.hello);
    	emojiMap.put("[吃惊]", R.drawable.chijing);
    	emojiMap.put("[哈哈]", R.drawable.haha);
    	emojiMap.put("[犯晕]", R.drawable.fanyun);
    	emojiMap.put("[抓狂]", R.drawable.zhuakuang);
    	emojiMap.put("[桃心]", R.drawable.taoxin);
    	emojiMap.put("[蛋糕]", R.drawable.dangao);
    	emojiMap.put("[鲜花]", R.drawable.xianhua);
    	emojiMap.put("[晴天]", R.drawable.qingtian);
    	emojiMap.put("[浮云]", R.drawable.fuyun);
    	emojiMap.put("[气球]", R.drawable.qiqiu);
    	emojiMap.put("[网球]", R.drawable.wangqiu);
    	emojiMap.put("[小鱼]", R.drawable.xiaoyu);
    	emojiMap.put("[鱼骨]", R.drawable.yugu);
    	emojiMap.put("[骨头]", R.drawable.gutou);

    }
    
    /**
	 * 功 能：返回图片
	 * @param imgName 表情名称
	 * @return 图片资源id，未找到时为-1
	 */
	public static int getImgByName(String imgName)
	{
		// HashMap.get returns null for a key that is absent, and also for a null imgName, which
		// HashMap accepts as a key.
		Integer integer = emojiMap.get(imgName);
		// The toString and parseInt round trip gives the same int that unboxing the Integer would.
		return integer==null?-1:Integer.parseInt(integer.toString());
	}
}
