// Stand-in for the 91 platform SDK (see NdCommplatform): one purchase given to ndUniPayAsyn.
package com.nd.commplatform.entry;

/**
 * Keeps only serial, product id, price and count; the other setters ignore their argument.
 */
public class NdBuyInfo {

	private String serial;
	private String productId;
	private int productPrice;
	private int count;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
	}

	public int getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(int productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductOrginalPrice(int productOrginalPrice) {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPayDescription(String payDescription) {
	}
}
