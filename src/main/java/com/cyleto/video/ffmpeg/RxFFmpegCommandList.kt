package com.cyleto.video.ffmpeg

/**
 * Builds one ffmpeg command line, argument by argument. The built array is a full argv: it starts
 * with the program name and "-y" (an output file of the same name is overwritten instead of
 * stopping at ffmpeg's prompt), followed by the appended arguments in order.
 */
class RxFFmpegCommandList {

    private val args = mutableListOf("ffmpeg", "-y")

    fun append(arg: String): RxFFmpegCommandList {
        args.add(arg)
        return this
    }

    fun build(): Array<String> = args.toTypedArray()
}
