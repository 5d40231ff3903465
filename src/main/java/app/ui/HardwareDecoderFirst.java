/*
 * Ranks decoder entries so that hardware-accelerated ones come first; it only compares pairs and
 * is handed to a sort.
 */
package app.ui;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import java.util.Comparator;

/**
 * Kind 6: the HEVC decoder order for AppFactory's codec selector.
 * Hardware decoders come before software ones; the sort is stable, so each group keeps
 * MediaCodecUtil's order.
 */
public final class HardwareDecoderFirst implements Comparator<MediaCodecInfo> {
    public HardwareDecoderFirst(int kind) {
    }

    @Override
    public int compare(MediaCodecInfo first, MediaCodecInfo second) {
        // Boolean.compare puts false before true, so a hardware decoder ranks ahead and two
        // decoders of the same kind compare equal.
        return Boolean.compare(isSoftware(first), isSoftware(second));
    }

    private static boolean isSoftware(MediaCodecInfo info) {
        return info.softwareOnly || !info.hardwareAccelerated;
    }
}
