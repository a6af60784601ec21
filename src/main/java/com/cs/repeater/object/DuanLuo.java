/*
 * A Serializable holder of one DuanLuo row: an int key dlbh, a name, an int dlpx, a time kept as a
 * String, and a yybh value of the same type as Music's.
 */
package com.cs.repeater.object;

import java.io.Serializable;

/**
 * 此类描述的是：对象，断录表
 */
public class DuanLuo implements Serializable {
	/**
	 * Set explicitly, so deserialization does not depend on a UID computed from the class.
	 */
	private static final long serialVersionUID = 3178342818609988170L;
	private int dlbh; // 断录标号
	private String dlmc; // 断录名称
	private int dlpx; // 断录排序
	private String dlsj; // 断录时间
	private int yybh; // 音源编号

	public int getDlbh() {
		return dlbh;
	}

	public void setDlbh(int dlbh) {
		this.dlbh = dlbh;
	}

	public int getDlpx() {
		return dlpx;
	}

	public void setDlpx(int dlpx) {
		this.dlpx = dlpx;
	}

	public String getDlmc() {
		return dlmc;
	}

	public void setDlmc(String dlmc) {
		this.dlmc = dlmc;
	}

	public String getDlsj() {
		return dlsj;
	}

	public void setDlsj(String dlsj) {
		this.dlsj = dlsj;
	}

	public int getYybh() {
		return yybh;
	}

	public void setYybh(int yybh) {
		this.yybh = yybh;
	}

}
