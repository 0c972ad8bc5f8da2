package com.veltetro.book.grade6.khmer.model;

/**
 * One page image of a chapter: Image is its URL, SubjectName names its cached copy.
 */
public class ChapterModels {
    public String Image;
    public String SubjectName;

    /**
     * Stores both strings as given. Neither is checked for null.
     */
    public ChapterModels(String image, String subjectName) {
        this.Image = image;
        this.SubjectName = subjectName;
    }
}
