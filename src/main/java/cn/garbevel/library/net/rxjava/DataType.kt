package cn.garbevel.library.net.rxjava

/**
 * Where a CombinedResult came from: the server (Remote) or the local store (Disk).
 */
enum class DataType {
    Remote, Disk
}
