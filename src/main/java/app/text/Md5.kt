package app.text

/**
 * Lower-case hex MD5 of this string, as [StringHelper.md5] gives it (the avatar hash).
 */
fun String.md5(): String = StringHelper.md5(this)
