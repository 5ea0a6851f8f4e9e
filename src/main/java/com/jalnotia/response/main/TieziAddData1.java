/*
 * Serializable post record with counters, pictures, a forwarded post, recommendations and a
 * creator. Besides the raw fields it keeps two display forms of the text, built by AgeTextUtils:
 * contentChar, and noNewlineChar, where tabs and line breaks become spaces. setSourcename and
 * setContent build these together, and the counter setters keep prisenumStr, viewStr and
 * sharnumStr in step with their int counts.
 */
package com.jalnotia.response.main;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.jalnotia.utils.business.AgeTextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TieziAddData1 implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
    public int adoptstatus;//上笼的状态 0未开始(tag:普通样式) 1正在进行中 (tag:已上笼)
    // 2上笼状态改为(tag:领养成功) 3上笼状态改为(tag:送养成功)，不再显示
    public ArrayList<TieziCates> cates;
    public int commnum;
    public String content;
    /**
     * These spans are transient, so they are not serialized; after deserialization they stay null
     * until the setters rebuild them.
     */
    public transient SpannableStringBuilder contentChar;
    public transient SpannableStringBuilder noNewlineChar;
    public int createrid;
    public long ctime;
    public int datatype1;
    public int eggsid;	//	活动关联的对象id或者是send对应表某条信息的id
    public String extinfo;
    public TieziAddData1 forward;//被转发的对象
    public int forwardnum;
    public int forwardtid;//原条目ID，如果不为 0说明引用了该 ID对应的用户贴
    public ArrayList<PicInfo> pics;
    public int isdelete;
    public int isfavorite;//0：未收藏  1：收藏
    public int ispraise;//	0或者1（自己是否点过赞）
    public int isquestion;//0不是悬赏1悬赏
    public int picsnum;
    public ArrayList<TieziCreater> praiseusers;//	最新点赞的4个人,success才有用
    public int prisenum;//成功点赞的数量
    /**
     * Display string for prisenum, starting at "0"; only setPrisenum refreshes it.
     */
    public String prisenumStr = "0";
    public int rank;//	结果排名
    // 推荐线下活动
    public RecommentJuHui recmdeventoff;
    // 推荐线上活动
    public RecommentHuoDong recmdevent;
    // 推荐标签（用于标签搜索扩展）
    public ArrayList<RecommentTag> recmdtags;
    // tag标签专用
    public ArrayList<RecommentTopic> recmdtopics;
    //type标签专用：数组格式
    public ArrayList<RecommentUser> recmdusers;
    public int sharnum;//分享数
    public String sharnumStr = "0";
    public String sourcename;
    public String title;
    public String topictype;//topic：话题用户  canyu：参与悬赏用户  dongjie:动物园 屏蔽
    public int viewnum;//浏览数
    public String viewStr = "0";
    public int isLocal;//是否有本地的图 -1表示有 0表示无
    public TieziCreater creater = new TieziCreater();

    public void setForward(TieziAddData1 forward) {
		this.forward = forward;
	}

    
	/**
	 * Prepends the source name span to both display texts, creating them if they are absent; a
	 * null or empty name changes only the field. Because it inserts at position 0, calling it
	 * after setContent still puts the name first.
	 */
	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
		if(!TextUtils.isEmpty(sourcename)){
			if(contentChar==null){
				contentChar = AgeTextUtils.getInstance().buildSpannable(sourcename);
			}else{
				contentChar.insert(0, AgeTextUtils.getInstance().buildSpannable(sourcename));
			}
			if(noNewlineChar==null){
				noNewlineChar = AgeTextUtils.getInstance().buildSpannable(sourcename.replaceAll("[\\t\\n\\r]", " "));
			}else{
				noNewlineChar.insert(0, AgeTextUtils.getInstance().buildSpannable(sourcename.replaceAll("[\\t\\n\\r]", " ")));
			}
		}
	}
	/**
	 * When a source name is set, the content span is appended to any existing text, so calling
	 * this twice appends the content twice. Without a source name, both texts are rebuilt from
	 * content alone, replacing earlier values. Empty content leaves both texts untouched.
	 */
	public void setContent(String content) {
		this.content = content;
		if(!TextUtils.isEmpty(sourcename)){
			if(contentChar==null){
				if(!TextUtils.isEmpty(content)){
					contentChar = AgeTextUtils.getInstance().buildSpannableWithOptions(content, new int[0]);
				}
			}else if(!TextUtils.isEmpty(content)){
				contentChar.append(AgeTextUtils.getInstance().buildSpannableWithOptions(content, new int[0]));
			}
			if(noNewlineChar==null){
				if(!TextUtils.isEmpty(content)){
					noNewlineChar = AgeTextUtils.getInstance().buildSpannableWithOptions(content.replaceAll("[\\t\\n\\r]", " "), new int[0]);
				}
			}else if(!TextUtils.isEmpty(content)){
				noNewlineChar.append(AgeTextUtils.getInstance().buildSpannableWithOptions(content.replaceAll("[\\t\\n\\r]", " "), new int[0]));
			}
		}else{
			if(!TextUtils.isEmpty(content)){
				contentChar = AgeTextUtils.getInstance().buildSpannableWithOptions(content, new int[0]);
				noNewlineChar = AgeTextUtils.getInstance().buildSpannableWithOptions(content.replaceAll("[\\t\\n\\r]", " "), new int[0]);
			}
		}
	}
	public int getViewnum() {
		return viewnum;
	}

	/**
	 * Counts of 10000 and up are shown in units of 万 with one truncated decimal: 23456 gives w=2
	 * and i=3, so "2.3万+"; 20500 gives i=0, so "2万+". Smaller counts, including negatives, are
	 * shown as plain digits.
	 */
	public void setPrisenum(int prisenum) {
		this.prisenum = prisenum;
		if(this.prisenum>=10000){
			int w = prisenum/10000;
			int i = (prisenum-w*10000)/1000;
			if(i!=0){
				prisenumStr = w+"."+i+"万+";
            }else{
            	prisenumStr = w+"万+";
            }
        }else{
        	prisenumStr = prisenum+"";
        }
	}
	
	/**
	 * Applies the same 万 formatting as setPrisenum and writes the result to viewStr.
	 */
	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
		if(this.viewnum>=10000){
			int w = viewnum/10000;
			int i = (viewnum-w*10000)/1000;
			if(i!=0){
				viewStr = w+"."+i+"万+";
            }else{
            	viewStr = w+"万+";
            }
        }else{
        	viewStr = viewnum+"";
        }
	}
	
	/**
	 * Applies the same formatting to sharnumStr; the count and its string stay consistent only
	 * when the count is set through this method.
	 */
	public void setSharnum(int sharnum) {
		this.sharnum = sharnum;
		if(this.sharnum>=10000){
			int w = sharnum/10000;
			int i = (sharnum-w*10000)/1000;
			if(i!=0){
				sharnumStr = w+"."+i+"万+";
            }else{
            	sharnumStr = w+"万+";
            }
        }else{
        	sharnumStr = sharnum+"";
        }
	}
}
