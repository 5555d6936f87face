/*
 * Gson model of the sound list, read from the key sound_list.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoundList {

    @SerializedName("sound_list")
    public List<Sound> soundList;

    public SoundList() {
    }
}
