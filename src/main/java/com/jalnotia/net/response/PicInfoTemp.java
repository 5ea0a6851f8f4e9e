/*
 * Holds one picture record in one of two modes chosen by isLocal: a server picture with ids, URLs,
 * counters and timestamps, or a queued local upload built from a ParamPublishPic with a file path,
 * task id and transfer status. The record travels through three formats: an Android Parcel, Java
 * object serialization through serialPersistentFields with the readObject and writeObject hooks,
 * and JSON through toJson and fromJson. The Parcel and serialization paths write isLocal and url
 * first and then only the fields of the chosen mode, so each reader must branch on isLocal and
 * read in the same order. equals and hashCode follow the same split, comparing localId for local
 * entries and picId for server entries.
 */
package com.jalnotia.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.TransferType;
import com.jalnotia.net.params.ParamPublishPic;
import com.jalnotia.utils.DateFormatter;
import com.jalnotia.utils.LogUtils;
import com.jalnotia.utils.Suite;
import com.jalnotia.utils.Suite.WhetherType;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "serial" })
public class PicInfoTemp implements Parcelable, JsonParseable {
	private static final long serialVersionUID = 1341375818494177105L;
	// Declares the serialized layout by name and type, separately from the real fields: shotTime
	// and createTime go as primitive epoch millis, isPraised and transfer_status as ints, isLocal
	// as a boolean, and the rest keep their boxed types. readObject and writeObject address these
	// entries by name through GetField and PutField, so a name or type here must match the key and
	// value used there, or the get or put throws IllegalArgumentException.
	private final static ObjectStreamField[] serialPersistentFields = {
			new ObjectStreamField("picId", Long.class),
			new ObjectStreamField("minUrl", String.class),
			new ObjectStreamField("url", String.class),
			new ObjectStreamField("medUrl", String.class),
			new ObjectStreamField("length", Integer.class),
			new ObjectStreamField("width", Integer.class),
			new ObjectStreamField("addressId", Long.class),
			new ObjectStreamField("addressName", String.class),
			new ObjectStreamField("addressOpenType", Integer.class),
			new ObjectStreamField("lng", Double.class),
			new ObjectStreamField("lat", Double.class),
			new ObjectStreamField("desc", String.class),
			new ObjectStreamField("activityId", Long.class),
			new ObjectStreamField("activityName", String.class),
			new ObjectStreamField("commentNum", Integer.class),
			new ObjectStreamField("praiseNum", Integer.class),
			new ObjectStreamField("browserNum", Integer.class),
			new ObjectStreamField("isPraised", int.class),
			new ObjectStreamField("shotTime", long.class),
			new ObjectStreamField("shotTimeMs", Long.class),
			new ObjectStreamField("userId", Long.class),
			new ObjectStreamField("userInfo", UserInfo.class),
			new ObjectStreamField("createTime", long.class),
			new ObjectStreamField("createTimeMs", Long.class),
			new ObjectStreamField("auditTimeMs", Long.class),
			new ObjectStreamField("hotAuditTimeMs", Long.class),
			new ObjectStreamField("isLocal", boolean.class),
			new ObjectStreamField("transfer_status", int.class),
			new ObjectStreamField("localId", Long.class) };

	public Long picId;
	public String minUrl;
	public String url;
	public String medUrl;
	public Integer length;
	public Integer width;
	public Long addressId;
	public String addressName;
	public Integer addressOpenType;
	public Double lng;
	public Double lat;
	public String desc;
	public Long activityId;
	public String activityName;
	public Integer commentNum;
	public Integer praiseNum;
	public Integer browserNum;
	// Stored as the int from getValue in every format and rebuilt through Suite.fromValue.
	public WhetherType isPraised;
	// Sent as epoch millis in the Parcel and serialized forms and as a DateFormatter string in
	// JSON; shotTimeMs is a separate field and nothing here derives one from the other.
	public Calendar shotTime;
	public Long shotTimeMs;
	public Long userId;
	public UserInfo userInfo;
	public Calendar createTime;
	public Long createTimeMs;
	public Long auditTimeMs;
	public Long hotAuditTimeMs;
	
	
	// 标识是否为本地队列
	public boolean isLocal = false;
	// 此两个属性只在for local
	public TransferType transfer_status;
	/** 本地id(任务id) */
	public Long localId;

	// Leaves isLocal false and every other field null, so the object is a server-mode record until
	// fields are set.
	public PicInfoTemp() {
		super();
	}

	// Reads in exactly the order writeToParcel writes. Fields read through a -1 check come back
	// null for -1, so a real value of -1 in one of them also reads as null.
	public PicInfoTemp(Parcel src) {
		isLocal = src.readInt() == 0 ? false : true;
		url = src.readString();
		// A local entry carries only url, localId, transfer status, addressId and shot time
		// through a Parcel; lng, lat, desc and the activity fields stay null after reading.
		if (isLocal) {
			localId = src.readLong();
			// read back the transfer status written by writeToParcel
			transfer_status = transferTypeOf(src.readInt());
			// The long read here fills addressId, matching the third value writeToParcel writes
			// for local entries.
			long user_id = src.readLong();
			addressId = user_id == -1L ? null
					: Long.valueOf(user_id);
			long shot_time = src.readLong();
			// -1 means no shot time; any other value is epoch millis for a new Calendar in the
			// default time zone.
			if (shot_time != -1L) {
				shotTime = Calendar.getInstance();
				shotTime.setTimeInMillis(shot_time);
			}

		} else {
			long piclong = src.readLong();
			picId = piclong == -1L ? null : Long
					.valueOf(piclong);
			minUrl = src.readString();
			medUrl = src.readString();
			int len = src.readInt();
			length = len == -1 ? null : Integer.valueOf(len);
			int wi = src.readInt();
			width = wi == -1 ? null : Integer.valueOf(wi);
			long add_id = src.readLong();
			addressId = add_id == -1L ? null
					: Long.valueOf(add_id);
			addressName = src.readString();
			int open_type = src.readInt();
			addressOpenType = open_type == -1 ? null
					: Integer.valueOf(open_type);
			// lng and lat are written as values, so a null comes back as null.
			lng = (Double) src.readValue(null);
			lat = (Double) src.readValue(null);
			desc = src.readString();
			long act_id = src.readLong();
			activityId = act_id == -1L ? null : Long
					.valueOf(act_id);
			activityName = src.readString();
			int commentnum = src.readInt();
			commentNum = commentnum == -1 ? null : Integer
					.valueOf(commentnum);
			int praisennum = src.readInt();
			praiseNum = praisennum == -1 ? null : Integer
					.valueOf(praisennum);
			int browsernum = src.readInt();
			browserNum = browsernum == -1 ? null : Integer
					.valueOf(browsernum);
			// isPraised has no null check on this side; whatever int arrives, including the 0
			// written for null, goes to Suite.fromValue.
			isPraised = (WhetherType) Suite.fromValue(WhetherType.class,
					src.readInt());
			long shot_time = src.readLong();
			if (shot_time != -1L) {
				shotTime = Calendar.getInstance();
				shotTime.setTimeInMillis(shot_time);
			}
			long shottimems = src.readLong();
			shotTimeMs = shottimems == -1L ? null : Long
					.valueOf(shottimems);
			long userid = src.readLong();
			userId = userid == -1L ? null : Long
					.valueOf(userid);
			// UserInfo is restored through Java serialization inside the Parcel, so it has to
			// remain Serializable.
			userInfo = (UserInfo) src.readSerializable();
			long creat_time = src.readLong();
			if (creat_time != -1L) {
				createTime = Calendar.getInstance();
				createTime.setTimeInMillis(creat_time);
			}
			long createtimems = src.readLong();
			createTimeMs = createtimems == -1L ? null : Long
					.valueOf(createtimems);
			long audittimems = src.readLong();
			auditTimeMs = audittimems == -1L ? null : Long
					.valueOf(audittimems);
			long hotaudittimems = src.readLong();
			hotAuditTimeMs = hotaudittimems == -1L ? null
					: Long.valueOf(hotaudittimems);
		}
	}

	// Builds a local queue entry from publish parameters: the parameter id becomes localId and the
	// local file path becomes url.
	public PicInfoTemp(ParamPublishPic picParam) {
		this(picParam.id, picParam.localFilePath, picParam.shotTime,
				picParam.addressId, picParam.longitude, picParam.latitude,
				picParam.activityId, picParam.activityName, picParam.desc);
	}

	// Sets isLocal and copies the publish fields; transfer_status and the server-side fields such
	// as picId stay null. The coordinates arrive as strings, and Double.valueOf throws for null or
	// non-numeric text, which the catch logs and then continues. Because lng is assigned before
	// lat is parsed, a longitude of "116.4" with a latitude of "abc" leaves lng at 116.4 and lat
	// null.
	private PicInfoTemp(Long id, String localFilePath, String shotTime,
			Long addressId, String longitude, String latitude, Long activityId,
			String activityName, String desc) {
		isLocal = true;
		this.localId = id;
		this.url = localFilePath;
		this.shotTime = DateFormatter.parse(shotTime);
		this.addressId = addressId;
		try {
			this.lng = Double.valueOf(longitude);
			this.lat = Double.valueOf(latitude);
		} catch (Exception e) {
			LogUtils.log("error", e.getMessage(), e);
		}
		this.desc = desc;
		this.activityId = activityId;
		this.activityName = activityName;
	}

	// Java serialization calls this in place of default field reading. It reads isLocal first and
	// then only the names of that mode, mirroring writeObject. The default argument of each get
	// applies only when the stream lacks that field entirely, as in data written with a different
	// field list.
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		final ObjectInputStream.GetField get = in.readFields();
		isLocal = get.get("isLocal", false);
		url = (String) get.get("url",
				null);
		// As in the Parcel form, a local entry restores only localId, transfer status, addressId
		// and shot time besides url.
		if (isLocal) {
			localId = (Long) get.get("localId",
					null);
			// transferTypeOf maps the stored int back; the -1 written for a null status gives null
			// unless some TransferType has the value -1.
			transfer_status = transferTypeOf(get.get("transfer_status", 0));
			addressId = (Long) get.get("addressId",
					null);
			long shot_time = get.get("shotTime",-1L);
			if (shot_time != -1L) {
				shotTime = Calendar.getInstance();
				shotTime.setTimeInMillis(shot_time);
			}
		} else {
			picId = (Long) get.get("picId",
					null);
			minUrl = (String) get.get("minUrl",
					null);
			medUrl = (String) get.get("medUrl",
					null);
			length = (Integer) get.get("length",
					null);
			width = (Integer) get.get("width",
					null);
			addressId = (Long) get.get("addressId",
					null);
			addressName = (String) get.get("addressName",
					null);
			addressOpenType = (Integer) get.get("addressOpenType",
					null);
			lng = (Double) get.get("lng",
					null);
			lat = (Double) get.get("lat",
					null);
			desc = (String) get.get("desc",
					null);
			activityId = (Long) get.get("activityId",
					null);
			activityName = (String) get.get("activityName",
					null);
			commentNum = (Integer) get.get("commentNum",
					null);
			praiseNum = (Integer) get.get("praiseNum",
					null);
			browserNum = (Integer) get.get("browserNum",
					null);
			isPraised = (WhetherType) Suite.fromValue(WhetherType.class,
					get.get("isPraised", 0));
			long shot_time = get.get("shotTime", -1L);
			if (shot_time != -1L) {
				shotTime = Calendar.getInstance();
				shotTime.setTimeInMillis(shot_time);
			}
			shotTimeMs = (Long) get.get("shotTimeMs",
					null);
			userId = (Long) get.get("userId",
					null);
			userInfo = (UserInfo) get.get("userInfo",
					null);
			long create_time = get.get("createTime", -1L);
			if (create_time != -1L) {
				createTime = Calendar.getInstance();
				createTime.setTimeInMillis(create_time);
			}
			createTimeMs = (Long) get.get("createTimeMs",
					null);
			auditTimeMs = (Long) get.get("auditTimeMs",
					null);
			hotAuditTimeMs = (Long) get.get("hotAuditTimeMs",
					null);
		}
	}

	// Writes isLocal, url and then only the fields of the current mode, putting each one only when
	// it is non-null; fields that are not put still go into the stream with their type's default
	// value. Calendars are reduced to epoch millis and isPraised to its int so the values fit the
	// long and int types in serialPersistentFields.
	private void writeObject(ObjectOutputStream out) throws IOException {
		final ObjectOutputStream.PutField fields = out.putFields();
		fields.put("isLocal", isLocal);
		if (url != null) {
			fields.put("url", url);
		}

		if (isLocal) {
			fields.put("localId", localId);
			// A null status goes as -1, the same marker writeToParcel uses.
			fields.put("transfer_status", transfer_status == null ? -1 : transfer_status.getValue());

			if (addressId != null) {
				fields.put("addressId", addressId);
			}

			if (shotTime != null) {
				fields.put("shotTime", shotTime.getTimeInMillis());
			}
		} else {
			if (picId != null) {
				fields.put("picId", picId);
			}
			if (minUrl != null) {
				fields.put("minUrl", minUrl);
			}
			if (medUrl != null) {
				fields.put("medUrl", medUrl);
			}
			if (length != null) {
				fields.put("length", length);
			}
			if (width != null) {
				fields.put("width", width);
			}
			if (addressId != null) {
				fields.put("addressId", addressId);
			}
			if (addressName != null) {
				fields.put("addressName", addressName);
			}
			if (addressOpenType != null) {
				fields.put("addressOpenType", addressOpenType);
			}
			if (lng != null) {
				fields.put("lng", lng);
			}
			if (lat != null) {
				fields.put("lat", lat);
			}
			if (desc != null) {
				fields.put("desc", desc);
			}
			if (activityId != null) {
				fields.put("activityId", activityId);
			}
			if (activityName != null) {
				fields.put("activityName", activityName);
			}
			if (commentNum != null) {
				fields.put("commentNum", commentNum);
			}
			if (praiseNum != null) {
				fields.put("praiseNum", praiseNum);
			}
			if (browserNum != null) {
				fields.put("browserNum", browserNum);
			}

			if (isPraised != null) {
				fields.put("isPraised", isPraised.getValue());
			}

			if (shotTime != null) {
				fields.put("shotTime", shotTime.getTimeInMillis());
			}

			if (shotTimeMs != null) {
				fields.put("shotTimeMs", shotTimeMs);
			}
			if (userId != null) {
				fields.put("userId", userId);
			}
			if (userInfo != null) {
				fields.put("userInfo", userInfo);
			}

			if (createTime != null) {
				fields.put("createTime", createTime.getTimeInMillis());
			}
			if (createTimeMs != null) {
				fields.put("createTimeMs", createTimeMs);
			}
			if (auditTimeMs != null) {
				fields.put("auditTimeMs", auditTimeMs);
			}
			if (hotAuditTimeMs != null) {
				fields.put("hotAuditTimeMs", hotAuditTimeMs);
			}
		}

		// Must come after every put; it writes all declared fields as one block.
		out.writeFields();
	}

	// Emits every non-null field except isLocal, transfer_status and localId, so local queue state
	// never reaches JSON and the output has only the fields that are set.
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();

		if (picId != null) {
			json.put("picId", picId);
		}
		if (minUrl != null) {
			json.put("minUrl", minUrl);
		}
		if (url != null) {
			json.put("url", url);
		}
		if (medUrl != null) {
			json.put("medUrl", medUrl);
		}
		if (length != null) {
			json.put("length", length);
		}
		if (width != null) {
			json.put("width", width);
		}
		if (addressId != null) {
			json.put("addressId", addressId);
		}
		if (addressName != null) {
			json.put("addressName", addressName);
		}
		if (addressOpenType != null) {
			json.put("addressOpenType", addressOpenType);
		}
		if (lng != null) {
			json.put("lng", lng);
		}
		if (lat != null) {
			json.put("lat", lat);
		}
		if (desc != null) {
			json.put("desc", desc);
		}
		if (activityId != null) {
			json.put("activityId", activityId);
		}
		if (activityName != null) {
			json.put("activityName", activityName);
		}
		if (commentNum != null) {
			json.put("commentNum", commentNum);
		}
		if (praiseNum != null) {
			json.put("praiseNum", praiseNum);
		}
		if (browserNum != null) {
			json.put("browserNum", browserNum);
		}

		if (isPraised != null) {
			json.put("isPraised", isPraised.getValue());
		}

		if (shotTime != null) {
			// Calendars go out as DateFormatter strings, which fromJson reads back with
			// DateFormatter.parse.
			json.put("shotTime", DateFormatter.format(shotTime));
		}

		if (shotTimeMs != null) {
			json.put("shotTimeMs", shotTimeMs);
		}
		if (userId != null) {
			json.put("userId", userId);
		}
		if (userInfo != null) {
			json.put("userInfo", userInfo.toJson());
		}

		if (createTime != null) {
			json.put("createTime", DateFormatter.format(createTime));
		}
		if (createTimeMs != null) {
			json.put("createTimeMs", createTimeMs);
		}
		if (auditTimeMs != null) {
			json.put("auditTimeMs", auditTimeMs);
		}
		if (hotAuditTimeMs != null) {
			json.put("hotAuditTimeMs", hotAuditTimeMs);
		}

		return json;
	}

	// Does nothing for a null object. Each present key overwrites its field and each absent key
	// leaves the field as it was, so calling this on a used instance merges rather than resets.
	// isLocal, localId and transfer_status are never touched here.
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json != null) {
			if (json.has("picId")) {
				// getLong, getInt and getDouble throw JSONException when the value cannot be
				// converted to a number, which ends the parse part way through.
				picId = json.getLong("picId");
			}
			if (json.has("minUrl")) {
				minUrl = json.getString("minUrl");
			}
			if (json.has("url")) {
				url = json.getString("url");
			}
			if (json.has("medUrl")) {
				medUrl = json.getString("medUrl");
			}
			if (json.has("length")) {
				length = json.getInt("length");
			}
			if (json.has("width")) {
				width = json.getInt("width");
			}
			if (json.has("addressId")) {
				addressId = json.getLong("addressId");
			}
			if (json.has("addressName")) {
				addressName = json.getString("addressName");
			}
			if (json.has("addressOpenType")) {
				addressOpenType = json.getInt("addressOpenType");
			}
			if (json.has("lng")) {
				lng = json.getDouble("lng");
			}
			if (json.has("lat")) {
				lat = json.getDouble("lat");
			}
			if (json.has("desc")) {
				desc = json.getString("desc");
			}
			if (json.has("activityId")) {
				activityId = json.getLong("activityId");
			}
			if (json.has("activityName")) {
				activityName = json.getString("activityName");
			}
			if (json.has("commentNum")) {
				commentNum = json.getInt("commentNum");
			}
			if (json.has("praiseNum")) {
				praiseNum = json.getInt("praiseNum");
			}
			if (json.has("browserNum")) {
				browserNum = json.getInt("browserNum");
			}
			if (json.has("isPraised")) {
				isPraised = (WhetherType) Suite.fromValue(WhetherType.class,
						json.getInt("isPraised"));
			}
			if (json.has("shotTime")) {
				shotTime = DateFormatter.parse(json.getString("shotTime"));
			}
			if (json.has("shotTimeMs")) {
				shotTimeMs = json.getLong("shotTimeMs");
			}
			if (json.has("userId")) {
				userId = json.getLong("userId");
			}
			if (json.has("userInfo")) {
				userInfo = JsonBeanHelper.parseObject(json, "userInfo",
						UserInfo.class);
			}
			if (json.has("createTime")) {
				createTime = DateFormatter.parse(json.getString("createTime"));
			}
			if (json.has("createTimeMs")) {
				createTimeMs = json.getLong("createTimeMs");
			}
			if (json.has("auditTimeMs")) {
				auditTimeMs = json.getLong("auditTimeMs");
			}
			if (json.has("hotAuditTimeMs")) {
				hotAuditTimeMs = json.getLong("hotAuditTimeMs");
			}
		}
	}

	// Linear search over TransferType.values() comparing getValue; it returns the first match, or
	// null when no constant has that value.
	private static TransferType transferTypeOf(int value) {
		for (TransferType type : TransferType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

	// 0 means the parcelled form holds no file descriptors.
	@Override
	public int describeContents() {
		return 0;
	}

	// Identity depends on mode: two local entries match on localId and two server entries on
	// picId, while a local and a server entry never match even with equal ids. Two entries of the
	// same mode whose id is null are equal, and all other fields, such as url, are ignored.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PicInfoTemp other = (PicInfoTemp) obj;
		if (isLocal != other.isLocal) {
			return false;
		}
		if (isLocal) {
			if (localId == null) {
				if (other.localId != null) {
					return false;
				}
			} else if (!localId.equals(other.localId)) {
				return false;
			}
		} else if (picId == null) {
			if (other.picId != null) {
				return false;
			}
		} else if (!picId.equals(other.picId)) {
			return false;
		}
		return true;
	}

	// Hashes the same fields that equals compares, so equal objects hash alike; 1231 and 1237 are
	// the values Boolean.hashCode uses. Example: a server entry with picId 5 gives 31*1+1237 =
	// 1268, then 31*1268+5 = 39313.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (isLocal ? 1231 : 1237);
		if (isLocal) {
			result = prime * result + ((localId == null) ? 0 : localId.hashCode());
		} else {
			result = prime * result + ((picId == null) ? 0 : picId.hashCode());
		}
		return result;
	}

	// Write order is the read order of the Parcel constructor; change both together. Nulls become
	// -1, isPraised becomes 0, and lng and lat go as values that keep null.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// isLocal goes first because the Parcel constructor needs it to choose which branch to
		// read.
		dest.writeInt(isLocal ? 1 : 0);
		dest.writeString(url);
		if (isLocal) {
			dest.writeLong(localId == null ? -1L : localId);
			dest.writeInt(transfer_status == null ? -1 : transfer_status.getValue());
			dest.writeLong(addressId == null ? -1L : addressId.longValue());
			dest.writeLong(shotTime != null ? shotTime.getTimeInMillis() : -1L);
		} else {
			dest.writeLong(picId == null ? -1L : picId
					.longValue());
			dest.writeString(minUrl);
			dest.writeString(medUrl);
			dest.writeInt(length == null ? -1 : length.intValue());
			dest.writeInt(width == null ? -1 : width.intValue());
			dest.writeLong(addressId == null ? -1L : addressId.longValue());
			dest.writeString(addressName);
			dest.writeInt(addressOpenType == null ? -1 : addressOpenType);
			dest.writeValue(lng);
			dest.writeValue(lat);
			dest.writeString(desc);
			dest.writeLong(activityId == null ? -1L : activityId.longValue());
			dest.writeString(activityName);
			dest.writeInt(commentNum == null ? -1 : commentNum);
			dest.writeInt(praiseNum == null ? -1 : praiseNum);
			dest.writeInt(browserNum == null ? -1 : browserNum);
			dest.writeInt(isPraised != null ? isPraised.getValue() : 0);
			dest.writeLong(shotTime == null ? -1L : shotTime.getTimeInMillis());
			dest.writeLong(shotTimeMs == null ? -1L : shotTimeMs
					.longValue());
			dest.writeLong(userId == null ? -1L : userId.longValue());
			dest.writeSerializable(userInfo);
			dest.writeLong(createTime == null ? -1L : createTime.getTimeInMillis());
			dest.writeLong(createTimeMs == null ? -1L : createTimeMs
					.longValue());
			dest.writeLong(auditTimeMs == null ? -1L : auditTimeMs
					.longValue());
			dest.writeLong(hotAuditTimeMs == null ? -1L : hotAuditTimeMs
					.longValue());
		}

	}

	// Android reads this static field to rebuild instances from a Parcel.
	public static final Parcelable.Creator CREATOR = new PicInfoTempCreator();

}
