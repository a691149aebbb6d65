/*
 * Carries a change of security question: the old question and its answer next to the new question
 * and its answer. Questions are held as int values and answers as strings, unlike
 * PostSecurityQuestion in the same package, which stores the question as a string.
 */
package com.lanraren.apps.data.model.post;

public class PostUpdateSecurityQuestion {
    /**
     * Leaves both question numbers at 0 and both answers null until the setters run.
     */
    public PostUpdateSecurityQuestion() {
        // constructor kosong
    }

    public int getOld_security_question() {
        return old_security_question;
    }

    public String getOld_security_question_answer() {
        return old_security_question_answer;
    }

    public int getSecurity_question() {
        return security_question;
    }



    public String getSecurity_question_answer() {
        return security_question_answer;
    }

    public void setOld_security_question(int old_security_question) {
        this.old_security_question = old_security_question;
    }

    public void setOld_security_question_answer(String old_security_question_answer) {
        this.old_security_question_answer = old_security_question_answer;
    }

    public void setSecurity_question(int security_question) {
        this.security_question = security_question;
    }

    public void setSecurity_question_answer(String security_question_answer) {
        this.security_question_answer = security_question_answer;
    }

    /**
     * These are declared after the accessors, which Java allows because field order does not
     * affect access within the class. The constructor fills them in parameter order: old question,
     * old answer, new question, new answer.
     */
    private int old_security_question;
    private String old_security_question_answer;
    private int security_question;
    private String security_question_answer;

    public PostUpdateSecurityQuestion(int old_security_question, String old_security_question_answer, int security_question, String security_question_answer) {
        this.old_security_question = old_security_question;
        this.old_security_question_answer = old_security_question_answer;
        this.security_question = security_question;
        this.security_question_answer = security_question_answer;
    }


}
