/*
 * Serializable user profile mapped by Gson. Counts, follow flags and block/like flags default to 0
 * or false. Gson can use the no-argument constructor, so keys missing from the JSON keep those
 * defaults. vipInfo is the part that VipInfoSubscriber copies into VipState.
 */
package app.model

import app.v1.profile.UserProfile
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserInfo : Serializable {
    @SerializedName("userId")
    var userId: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("fansCount")
    var fansCount: Long = 0

    @SerializedName("followingCount")
    var followingCount: Long = 0

    @SerializedName("likedCount")
    var likedCount: Long = 0

    @SerializedName("following")
    var following: Boolean = false

    @SerializedName("fans")
    var fans: Boolean = false

    /**
     * This field is private and is read and written only through isPeopleIBlock and
     * setPeopleIBlock.
     */
    @SerializedName("peopleIBlock")
    private var peopleIBlock: Boolean = false

    @SerializedName("peopleBlockMe")
    var isPeopleBlockMe: Boolean = false

    @SerializedName("peopleILike")
    var isPeopleILike: Boolean = false

    @SerializedName("peopleLikeMe")
    var isPeopleLikeMe: Boolean = false

    @SerializedName("peopleSheLikeCount")
    var peopleSheLikeCount: Int = 0

    @SerializedName("peopleLikeHerCount")
    var peopleLikeHerCount: Int = 0

    @SerializedName("attr")
    var attr: UserProfile? = null

    @Transient
    var cachedToken: String? = null

    @SerializedName("vipInfo")
    private var vipInfo: VipInfo? = null

    fun setPeopleIBlock(peopleIBlock: Boolean) {
        this.peopleIBlock = peopleIBlock
    }

    fun isPeopleIBlock(): Boolean {
        return peopleIBlock
    }

    fun getVipInfo(): VipInfo? {
        return vipInfo
    }

    fun setVipInfo(vipInfo: VipInfo?) {
        this.vipInfo = vipInfo
    }

    constructor() {}

}
