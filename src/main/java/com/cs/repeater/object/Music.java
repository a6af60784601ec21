/*
 * Serializable so that Mymp3Activity can send rows between activities as Intent extras; the
 * setters do no checking and store each value as given.
 */
package com.cs.repeater.object;

import java.io.Serializable;

/**
 * 此类描述的是：对象，音频表
 */
public class Music implements Serializable {
	private static final long serialVersionUID = 6493730938359326335L;

	/**
	 * Mymp3Activity passes this to MusicDao.dele to delete the matching database row.
	 */
	private int yybh; // 音源编号，主键
	/**
	 * Its adapter shows this value as each list row's text.
	 */
	private String yymc; // 音源音频名称
	private int cclx;// 存储类型
	private String yydz;// 音源音频地址
	private int yylx; // 音源类型
	private String yytp;// 音源图片地址

	public int getYybh() {
		return yybh;
	}

	public void setYybh(int yybh) {
		this.yybh = yybh;
	}

	public String getYymc() {
		return yymc;
	}

	public void setYymc(String yymc) {
		this.yymc = yymc;
	}

	public int getCclx() {
		return cclx;
	}

	public void setCclx(int cclx) {
		this.cclx = cclx;
	}

	public String getYydz() {
		return yydz;
	}

	public void setYydz(String yydz) {
		this.yydz = yydz;
	}

	public int getYylx() {
		return yylx;
	}

	public void setYylx(int yylx) {
		this.yylx = yylx;
	}

	public String getYytp() {
		return yytp;
	}

	public void setYytp(String yytp) {
		this.yytp = yytp;
	}
}
