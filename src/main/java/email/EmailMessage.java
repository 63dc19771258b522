/*
 * Plain mutable bean that a caller fills and EmailSender.buildIntent reads. The setters keep the
 * given lists themselves, so later changes to a list still show in the message.
 */
package email;

import java.util.ArrayList;

/**
 * One e-mail to hand to the user's mail app: recipients, subject, HTML body and the paths of the
 * files to attach. Lists that are never set stay null and are left out of the mail.
 */
public class EmailMessage {

	private ArrayList<String> recipients;
	private ArrayList<String> cc;
	private String subject;
	private String body;
	/**
	 * File paths that EmailSender turns into FileProvider content URIs, so each file must lie in a
	 * folder the provider shares.
	 */
	private ArrayList<String> attachments;

	public ArrayList<String> getRecipients() {
		return recipients;
	}

	public void setRecipients(ArrayList<String> recipients) {
		this.recipients = recipients;
	}

	public ArrayList<String> getCc() {
		return cc;
	}

	public void setCc(ArrayList<String> cc) {
		this.cc = cc;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ArrayList<String> getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList<String> attachments) {
		this.attachments = attachments;
	}
}
