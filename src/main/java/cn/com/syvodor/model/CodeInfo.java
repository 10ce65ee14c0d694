/*
 * Wraps a list of item records beside the inherited message and status. Each item holds only
 * string fields: type, person, add time, content, file name, link, button text, image and order
 * ID. Nothing is checked or converted on the way in or out.
 */
package cn.com.syvodor.model;

import java.util.ArrayList;

public class CodeInfo extends BaseModel_ {

	/**
	 * Null until setResult is called. The getter hands back this same list object, so a caller
	 * that edits it changes this model's state.
	 */
	private ArrayList<CodeItemInfo> Result;

	public ArrayList<CodeItemInfo> getResult() {
		return Result;
	}

	public void setResult(ArrayList<CodeItemInfo> result) {
		Result = result;
	}

	@Override
	public String toString() {
		// Leaves out the inherited message and status. An unset list prints as null, and a set one
		// prints each item through CodeItemInfo.toString.
		return "CodeInfo{" +
				"Result=" + Result +
				'}';
	}

	/**
	 * This is a non-static inner class, so creating one needs an enclosing CodeInfo instance, as
	 * in outer.new CodeItemInfo().
	 */
	public class CodeItemInfo {
		private String Type;
		private String Person;
		private String Addtime;

		public String getAddtime() {
			return Addtime;
		}

		public String getButtonText() {
			return ButtonText;
		}

		public String getContent() {
			return Content;
		}

		public String getFileName() {
			return FileName;
		}

		public String getImage() {
			return Image;
		}

		public String getLink() {
			return Link;
		}

		public String getOrderID() {
			return OrderID;
		}

		public String getPerson() {
			return Person;
		}

		public String getType() {
			return Type;
		}

		public void setAddtime(String addtime) {
			Addtime = addtime;
		}

		public void setButtonText(String buttonText) {
			ButtonText = buttonText;
		}

		public void setContent(String content) {
			Content = content;
		}

		public void setFileName(String fileName) {
			FileName = fileName;
		}

		public void setImage(String image) {
			Image = image;
		}

		public void setLink(String link) {
			Link = link;
		}

		public void setOrderID(String orderID) {
			OrderID = orderID;
		}

		public void setPerson(String person) {
			Person = person;
		}

		public void setType(String type) {
			Type = type;
		}

		private String Content;
		private String FileName;
		private String Link;
		private String ButtonText;
		private String Image;
	    private String OrderID;

		@Override
		public String toString() {
			// Every value is wrapped in single quotes, so an unset field shows as 'null' with the
			// quotes.
			return "CodeItemInfo{" +
					"Type='" + Type + '\'' +
					", Person='" + Person + '\'' +
					", Addtime='" + Addtime + '\'' +
					", Content='" + Content + '\'' +
					", FileName='" + FileName + '\'' +
					", Link='" + Link + '\'' +
					", ButtonText='" + ButtonText + '\'' +
					", Image='" + Image + '\'' +
					", OrderID='" + OrderID + '\'' +
					'}';
		}
	}
}
