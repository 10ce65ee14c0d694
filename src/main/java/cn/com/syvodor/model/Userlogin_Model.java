/*
 * Holds one string result beside the inherited message and status.
 */
package cn.com.syvodor.model;

public class Userlogin_Model extends BaseModel_ {

	private String Result;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

}
