/*
 * Request-style holder that pairs a security question with its answer as two strings. The empty
 * constructor leaves both null for the setters to fill, and the two-argument constructor sets both
 * at once.
 */
package com.lanraren.apps.data.model.post;

public class PostSecurityQuestion {

    public String getSecurity_question() {
        return security_question;
    }

    public String getSecurity_question_answer() {
        return security_question_answer;
    }

    public void setSecurity_question(String security_question) {
        this.security_question = security_question;
    }

    public void setSecurity_question_answer(String security_question_answer) {
        this.security_question_answer = security_question_answer;
    }

    private String security_question;
    private String security_question_answer;

    public PostSecurityQuestion() {
    }

    public PostSecurityQuestion(String security_question, String security_question_answer) {
        this.security_question = security_question;
        this.security_question_answer = security_question_answer;
    }

}
