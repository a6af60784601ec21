/*
 * A Serializable holder of a record key jlbh, plus yybh and yymc fields that have the same names
 * and types as the ones in Music.
 */
package com.cs.repeater.object;

import java.io.Serializable;

/**
 * 此类描述的是：对象，点播记录
 */
public class Jilu implements Serializable {
	private static final long serialVersionUID = 8886005893339290114L;
	private int jlbh; // 记录标号
	private int yybh; // 音频编号
	private String yymc; // 音频名称

	public int getJlbh() {
		return jlbh;
	}

	public void setJlbh(int jlbh) {
		this.jlbh = jlbh;
	}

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
}
