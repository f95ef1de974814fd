// Stand-in for AppIntro's SliderPage (no registry here serves AppIntro): what one intro slide shows.
package com.github.appintro.model;

import java.io.Serializable;

/**
 * The library's SliderPage is a Kotlin data class with more fields, such as typefaces; this stub
 * keeps six.
 */
public class SliderPage implements Serializable {
    public String title;
    public String description;
    public int imageDrawable;
    public int backgroundDrawable;
    public int titleColor;
    public int descriptionColor;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setBackgroundDrawable(int backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }
}
