package com.jalnotia.params.publish;

import com.jalnotia.params.BaseParam;

import java.util.List;

/**
 * Function 发帖提交参数
 *
 */
public class ParamPublish extends BaseParam {

	public String lat;
	public String lng;
	public String wwinfo;
	public String itemtype;	// 	条目类型 供地图使用
	// 	wenta,youji,sige,zhujia,huodong,lingyang,tihuan,jiabin,yishi
	public int eventid;	// 	所有活动所有类型,关联到活动的id
	public String itemurl;	// 	url图片
	public String content ; //	内容
	public int width;
	public int height;
	/**
	 * Ten picture slots run from data_pic0 to data_pic9. The video goes in data_pic100.
	 */
	public String data_pic0; //第一张图
	public String data_pic1; //第二张图
	public String data_pic2; //第三张图
	public String data_pic3; //第四张图
	public String data_pic4; //第五张图
	public String data_pic5; //第六张图
	public String data_pic6; //第七张图
	public String data_pic7; //第八张图
	public String data_pic8; //第九图
	public String data_pic9; //第十张图
	public String data_pic100; //视频
	public String forwardtid;
    //活动上传的对象
    public NeedFillPet adopt;
    /**
     * adopt, pair and seek are all typed NeedFillPet, not NeedFillAdopt, NeedFillPair or
     * NeedFillSeek.
     */
    public NeedFillPet pair;
    public NeedFillPet seek;
    public NeedFillEvent event;
	public List<IdNameBase> tags;
	
}
