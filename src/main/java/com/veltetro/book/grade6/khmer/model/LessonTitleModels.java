package com.veltetro.book.grade6.khmer.model;

/**
 * One row of the lesson list: its title and the screen that the row opens.
 */
public class LessonTitleModels {
    private final String title;
    private final Class<?> clazz;

    /**
     * Both fields are final, so a row's title and target screen never change after construction.
     */
    public LessonTitleModels(String title, Class<?> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
