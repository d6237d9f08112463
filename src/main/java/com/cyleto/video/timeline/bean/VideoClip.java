package com.cyleto.video.timeline.bean;

import java.io.Serializable;

/**
 * One clip of the video editor: a trimmed range [startAtMs, endAtMs] of a source file, with its
 * playback speed and the playhead position inside the source. Serializable because the editor's
 * undo steps deep-copy the clip list through an object stream.
 */
public class VideoClip implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String originalFilePath;
    /** Length of the whole source file. */
    private long originalDurationMs;
    /** Trim start, in source milliseconds. */
    private long startAtMs;
    /** Trim end, in source milliseconds. */
    private long endAtMs;
    private boolean isSelected;
    private float currentSpeed = 1f;
    /** Step of the speed dialog's slider; 60 is the 1x step. */
    private int currentSpeedSeek = 60;
    /** Playhead position in source milliseconds (timeline time plus startAtMs). */
    private long currentStartTime;

    public VideoClip(String id, String originalFilePath, long originalDurationMs, long startAtMs,
                     long endAtMs, boolean isSelected) {
        this.id = id;
        this.originalFilePath = originalFilePath;
        this.originalDurationMs = originalDurationMs;
        this.startAtMs = startAtMs;
        this.endAtMs = endAtMs;
        this.isSelected = isSelected;
        this.currentStartTime = startAtMs;
    }

    /**
     * Length of the trimmed range in source milliseconds. The editor's time line, its scrolling
     * (which advances by the speed while playing) and the playhead (currentStartTime) all count
     * source time, so the speed does not shorten this length.
     */
    public long getDurationMs() {
        return endAtMs - startAtMs;
    }


    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public long getOriginalDurationMs() {
        return originalDurationMs;
    }

    public long getStartAtMs() {
        return startAtMs;
    }

    public void setStartAtMs(long startAtMs) {
        this.startAtMs = startAtMs;
    }

    public long getEndAtMs() {
        return endAtMs;
    }

    public void setEndAtMs(long endAtMs) {
        this.endAtMs = endAtMs;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public int getCurrentSpeedSeek() {
        return currentSpeedSeek;
    }

    public void setCurrentSpeedSeek(int currentSpeedSeek) {
        this.currentSpeedSeek = currentSpeedSeek;
    }

    public long getCurrentStartTime() {
        return currentStartTime;
    }

    public void setCurrentStartTime(long currentStartTime) {
        this.currentStartTime = currentStartTime;
    }
}
