/*
 * Holds a nested money record as its result beside the inherited message and status.
 */
package cn.com.syvodor.model;

public class Usermoney_Model extends BaseModel_ {


	private Usermoney_data Result;

	public Usermoney_data getResult() {
		return Result;
	}

	public void setResult (Usermoney_data result) {
		Result = result;
	}

	/**
	 * This is a non-static inner class, so a new one needs an enclosing Usermoney_Model instance.
	 * Both amounts stay plain strings, and callers must parse them before any arithmetic.
	 */
	public class Usermoney_data {
		private String money;
		private String freemoney;

		public String getFreemoney() {
			return freemoney;
		}

		public String getMoney() {
			return money;
		}

		public void setFreemoney(String freemoney) {
			this.freemoney = freemoney;
		}

		public void setMoney(String money) {
			this.money = money;
		}

	}
}
