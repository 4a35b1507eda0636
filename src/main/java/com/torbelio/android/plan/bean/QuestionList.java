package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions (ask lists and ask search).
 */
public class QuestionList implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Question> list;
}
