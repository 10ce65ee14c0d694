/*
 * Base holder for a message string and a status string, both null until set, which the
 * result-carrying models extend.
 */
package cn.com.syvodor.model;

public class BaseModel_ {

	private String Message;
	private String Status;

	public String getMessage() {
		return Message;
	}

	public String getStatus() {
		return Status;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

}
