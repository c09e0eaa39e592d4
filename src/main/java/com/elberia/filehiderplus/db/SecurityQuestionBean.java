/*
 * A plain question and answer pair. Settings_Password fills one to store it, and Recovery_Password
 * compares its answer with the trimmed typed text.
 */
package com.elberia.filehiderplus.db;

/**
 * One row of securitymaster.
 */
public class SecurityQuestionBean {

	private String securityQuestion;
	private String securityAnswer;

	public String getSecurityQuestion() {
		return securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	public String getSecurityAnswer() {
		return securityAnswer;
	}

	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
	}
}
