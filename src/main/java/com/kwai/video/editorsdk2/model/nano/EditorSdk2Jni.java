/*
 * Defines nine protocol buffer nano message classes and converts each to and from the protobuf
 * wire format. Each class holds either a result or a set of parameters. A result pairs a parsed
 * object with an integer code. A parameter set holds file names, sizes and quality values. Every
 * class follows the same cycle: the constructor calls clear to reset defaults,
 * computeSerializedSize and writeTo walk the fields in field-number order under identical
 * conditions, and mergeFrom reads tags until the input ends. Fields left at their default (null,
 * zero, false or empty) are never written, so they read back as those same defaults. Each class
 * also lazily creates one shared zero-length array under the library's common lock.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace: it declares no methods of its own, and every member is a static nested
 * message class.
 */
public interface EditorSdk2Jni {

	/**
	 * Pairs a ProbedFile message in field 1 with an int32 errorCode in field 2; an instance with
	 * neither set serializes to zero bytes.
	 */
	public final static class OpenFileNativeReturnValue extends MessageNano {

		/**
		 * Null means absent: it is not written, and parsing creates it only when field 1 appears.
		 */
		public EditorSdk2.ProbedFile file;

		/**
		 * Zero is the default and is omitted from the output, so an explicit zero and an absent
		 * field cannot be told apart after a round trip.
		 */
		public int errorCode;

		public OpenFileNativeReturnValue() {
			// Calling clear here gives every new instance the same defaults a parse starts from,
			// including the invalidated size cache.
			clear();
		}

		/**
		 * Volatile so that the unlocked null check in emptyArray sees a fully published array.
		 */
		public static volatile OpenFileNativeReturnValue[] _emptyArray;
		/**
		 * Uses double-checked locking: the outer test skips the lock once the array exists, and
		 * the inner test stops two racing threads from each creating one. The lock object is
		 * shared by all nano messages, not private to this class.
		 */
		public static OpenFileNativeReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenFileNativeReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
		 * returning a partial message.
		 */
		public static OpenFileNativeReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OpenFileNativeReturnValue(), data);
		}

		/**
		 * Returns this so calls can be chained; a reused instance should be cleared before merging
		 * new data, because mergeFrom only overwrites fields that appear in the input.
		 */
		public OpenFileNativeReturnValue clear() {
			file = null;
			errorCode = 0;
			// Minus one marks the cached size as stale, so the next size query recomputes it
			// rather than reusing a value from earlier field contents.
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			// Starts from the base class contribution before adding each present field.
			int size = super.computeSerializedSize();
			// These conditions must mirror writeTo exactly; a field counted but not written, or
			// the reverse, would make the length prefix of an enclosing message disagree with its
			// bytes.
			if (this.file != null) {
				// Counts the one-byte tag, the length prefix and the nested message's own
				// serialized size.
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.file);
			}
			if (this.errorCode != 0) {
				// Int32 varint encoding sign-extends negatives to ten bytes, so an errorCode of -1
				// costs eleven bytes with its tag, while 5 costs two.
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			// Fields go out in ascending field number, the same order computeSerializedSize uses.
			if (this.file != null) {
				output.writeMessage(1, this.file);
			}
			if (this.errorCode != 0) {
				output.writeInt32(2, this.errorCode);
			}
			// The base call runs last, after this class's own fields.
			super.writeTo(output);
		}

		public static OpenFileNativeReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new OpenFileNativeReturnValue().mergeFrom(input);
		}

		/**
		 * Merges rather than replaces: fields present in the input overwrite current values, and
		 * the nested message is merged into any existing instance.
		 */
		@Override
		public OpenFileNativeReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// Each tag packs the field number shifted left by three with the wire type in the
				// low bits; 10 is field 1 with wire type 2 (length-delimited) and 16 is field 2
				// with wire type 0 (varint).
				int tag = input.readTag();
				switch (tag) {
					// A zero tag means the input is exhausted.
					case 0:
						return this;
					default: {
						// Skips fields this class does not define so their bytes are stepped over;
						// a false return ends parsing early with whatever has been read so far.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Label order inside the switch does not matter; default is taken only when no
					// other label matches.
					case 10:
						// Reusing an existing instance means two occurrences of field 1 merge into
						// one nested message instead of the later one replacing the earlier.
						if (this.file == null) {
							this.file = new EditorSdk2.ProbedFile();
						}
						input.readMessage(this.file);
						break;

					case 16:
						// If field 2 appears more than once, only the last value read is kept.
						this.errorCode = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Same two-field layout as the file result, with a TrackAsset in field 1; encoding, default
	 * omission and merge rules are identical.
	 */
	public final static class OpenTrackAssetNativeReturnValue extends MessageNano {

		public EditorSdk2.TrackAsset asset;

		public int errorCode;

		public OpenTrackAssetNativeReturnValue() {
			clear();
		}

		public static volatile OpenTrackAssetNativeReturnValue[] _emptyArray;
		public static OpenTrackAssetNativeReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenTrackAssetNativeReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		public static OpenTrackAssetNativeReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OpenTrackAssetNativeReturnValue(), data);
		}

		/**
		 * Leaves asset null, so a cleared instance writes no field 1 at all.
		 */
		public OpenTrackAssetNativeReturnValue clear() {
			asset = null;
			errorCode = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.asset != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.asset);
			}
			if (this.errorCode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			if (this.asset != null) {
				output.writeMessage(1, this.asset);
			}
			if (this.errorCode != 0) {
				output.writeInt32(2, this.errorCode);
			}
			// The base class runs after this class's own fields, matching the size computation.
			super.writeTo(output);
		}

		public static OpenTrackAssetNativeReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new OpenTrackAssetNativeReturnValue().mergeFrom(input);
		}

		@Override
		public OpenTrackAssetNativeReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// The asset is created on first sight of field 1, and later occurrences merge
					// into it.
					case 10:
						if (this.asset == null) {
							this.asset = new EditorSdk2.TrackAsset();
						}
						input.readMessage(this.asset);
						break;

					case 16:
						this.errorCode = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Carries an AudioAsset in field 1 and an int32 errorCode in field 2, with the same
	 * default-omission rules as the other result classes.
	 */
	public final static class OpenAudioAssetNativeReturnValue extends MessageNano {

		public EditorSdk2.AudioAsset asset;

		public int errorCode;

		public OpenAudioAssetNativeReturnValue() {
			clear();
		}

		public static volatile OpenAudioAssetNativeReturnValue[] _emptyArray;
		public static OpenAudioAssetNativeReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenAudioAssetNativeReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		public static OpenAudioAssetNativeReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OpenAudioAssetNativeReturnValue(), data);
		}

		public OpenAudioAssetNativeReturnValue clear() {
			asset = null;
			errorCode = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.asset != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.asset);
			}
			// For an errorCode of 3 and a null asset, the total is two bytes: tag 16 followed by
			// the value 3.
			if (this.errorCode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			if (this.asset != null) {
				output.writeMessage(1, this.asset);
			}
			if (this.errorCode != 0) {
				output.writeInt32(2, this.errorCode);
			}
			super.writeTo(output);
		}

		public static OpenAudioAssetNativeReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new OpenAudioAssetNativeReturnValue().mergeFrom(input);
		}

		@Override
		public OpenAudioAssetNativeReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10:
						if (this.asset == null) {
							// Allocated only when field 1 is actually present, so a message
							// carrying just an errorCode leaves asset null.
							this.asset = new EditorSdk2.AudioAsset();
						}
						input.readMessage(this.asset);
						break;

					case 16:
						this.errorCode = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Result holder whose field 1 is a SubAsset; apart from that type it encodes and parses
	 * exactly like the audio and track variants.
	 */
	public final static class OpenSubAssetNativeReturnValue extends MessageNano {

		public EditorSdk2.SubAsset asset;

		public int errorCode;

		public OpenSubAssetNativeReturnValue() {
			clear();
		}

		public static volatile OpenSubAssetNativeReturnValue[] _emptyArray;
		public static OpenSubAssetNativeReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenSubAssetNativeReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		public static OpenSubAssetNativeReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OpenSubAssetNativeReturnValue(), data);
		}

		public OpenSubAssetNativeReturnValue clear() {
			asset = null;
			errorCode = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.asset != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.asset);
			}
			if (this.errorCode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			if (this.asset != null) {
				output.writeMessage(1, this.asset);
			}
			if (this.errorCode != 0) {
				output.writeInt32(2, this.errorCode);
			}
			super.writeTo(output);
		}

		public static OpenSubAssetNativeReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new OpenSubAssetNativeReturnValue().mergeFrom(input);
		}

		@Override
		public OpenSubAssetNativeReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						// Ends the merge on a false return; whatever was already read stays in
						// this instance.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10:
						if (this.asset == null) {
							this.asset = new EditorSdk2.SubAsset();
						}
						input.readMessage(this.asset);
						break;

					case 16:
						this.errorCode = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Result holder for an AnimatedSubAsset in field 1, alongside the usual int32 errorCode in
	 * field 2.
	 */
	public final static class OpenAnimatedSubAssetNativeReturnValue extends MessageNano {

		public EditorSdk2.AnimatedSubAsset asset;

		public int errorCode;

		public OpenAnimatedSubAssetNativeReturnValue() {
			clear();
		}

		public static volatile OpenAnimatedSubAssetNativeReturnValue[] _emptyArray;
		public static OpenAnimatedSubAssetNativeReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenAnimatedSubAssetNativeReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		public static OpenAnimatedSubAssetNativeReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OpenAnimatedSubAssetNativeReturnValue(), data);
		}

		public OpenAnimatedSubAssetNativeReturnValue clear() {
			asset = null;
			errorCode = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.asset != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.asset);
			}
			if (this.errorCode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			// A present but empty asset is still written, as a tag and a zero length prefix, so it
			// parses back as a non-null empty message.
			if (this.asset != null) {
				output.writeMessage(1, this.asset);
			}
			if (this.errorCode != 0) {
				output.writeInt32(2, this.errorCode);
			}
			super.writeTo(output);
		}

		public static OpenAnimatedSubAssetNativeReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new OpenAnimatedSubAssetNativeReturnValue().mergeFrom(input);
		}

		@Override
		public OpenAnimatedSubAssetNativeReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10:
						if (this.asset == null) {
							this.asset = new EditorSdk2.AnimatedSubAsset();
						}
						input.readMessage(this.asset);
						break;

					case 16:
						this.errorCode = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Result holder whose field 1 is a VideoEditorProject, the largest nested type here; its size
	 * is counted through the same length-prefixed rule.
	 */
	public final static class CreateProjectNativeReturnValue extends MessageNano {

		public EditorSdk2.VideoEditorProject project;

		public int errorCode;

		public CreateProjectNativeReturnValue() {
			clear();
		}

		public static volatile CreateProjectNativeReturnValue[] _emptyArray;
		public static CreateProjectNativeReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CreateProjectNativeReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CreateProjectNativeReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CreateProjectNativeReturnValue(), data);
		}

		public CreateProjectNativeReturnValue clear() {
			project = null;
			errorCode = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.project != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.project);
			}
			if (this.errorCode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			if (this.project != null) {
				output.writeMessage(1, this.project);
			}
			if (this.errorCode != 0) {
				output.writeInt32(2, this.errorCode);
			}
			super.writeTo(output);
		}

		public static CreateProjectNativeReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CreateProjectNativeReturnValue().mergeFrom(input);
		}

		@Override
		public CreateProjectNativeReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10:
						if (this.project == null) {
							// Nested fields of the project parsed earlier are kept unless the new
							// bytes overwrite them.
							this.project = new EditorSdk2.VideoEditorProject();
						}
						input.readMessage(this.project);
						break;

					case 16:
						this.errorCode = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Parameter set with a repeated list of file names in field 1, an output file name in field 2,
	 * and int32 width and quality in fields 3 and 4.
	 */
	public final static class BuildJpegNativeParam extends MessageNano {

		/**
		 * Repeated string; clear sets it to the library's shared empty array rather than null.
		 */
		public String[] filelist;

		public String outFilename;

		public int width;

		public int quality;

		public BuildJpegNativeParam() {
			clear();
		}

		public static volatile BuildJpegNativeParam[] _emptyArray;
		public static BuildJpegNativeParam[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new BuildJpegNativeParam[0];
					}
				}
			}
			return _emptyArray;
		}

		public static BuildJpegNativeParam parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new BuildJpegNativeParam(), data);
		}

		public BuildJpegNativeParam clear() {
			filelist = WireFormatNano.EMPTY_STRING_ARRAY;
			outFilename = "";
			width = 0;
			quality = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Each non-null element is written as its own tagged entry, so the size is the sum of
			// each string's length-prefixed size plus one tag byte per element; for
			// {"a.jpg","b.jpg"} that is 2 × (1 + 5) + 2 = 14 bytes.
			if (this.filelist != null && this.filelist.length > 0) {
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0;i < this.filelist.length; i++) {
					String element = this.filelist[i];
					if (element != null) {
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// One byte per element suffices because tag 10 fits in a single varint byte.
				size += 1 * dataCount;
			}
			// An empty outFilename is omitted and reads back as the empty string.
			if (!this.outFilename.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.outFilename);
			}
			if (this.width != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.width);
			}
			if (this.quality != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.quality);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			// Elements are written one by one in array order, each with its own tag 10; null
			// entries are skipped here just as they are skipped in the size count.
			if (this.filelist != null && this.filelist.length > 0) {
				for (int i = 0;i < this.filelist.length; i++) {
					String element = this.filelist[i];
					if (element != null) {
						output.writeString(1, element);
					}
				}
			}
			if (!this.outFilename.equals("")) {
				output.writeString(2, this.outFilename);
			}
			if (this.width != 0) {
				output.writeInt32(3, this.width);
			}
			if (this.quality != 0) {
				output.writeInt32(4, this.quality);
			}
			super.writeTo(output);
		}

		public static BuildJpegNativeParam parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new BuildJpegNativeParam().mergeFrom(input);
		}

		@Override
		public BuildJpegNativeParam mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// Counts how many consecutive field 1 entries start at the current
						// position, including the one whose tag was just read, then rewinds the
						// input so they can be read below.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						// New names are appended after any already held, so merging twice
						// concatenates the lists.
						int i = this.filelist == null ? 0 : this.filelist.length;
						String [] newArray = new String[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.filelist, 0, newArray, 0, i);
						}
						// Every string but the last is read together with the following tag, which
						// is known to be another tag 10.
						for (; i < newArray.length - 1; ++i) {
							newArray[i] = input.readString();
							input.readTag();
						}
						// The final string is read without consuming the next tag, leaving it for
						// the outer loop. With one existing name and three incoming, newArray has
						// length 4, the loop fills indices 1 and 2, and index 3 is filled here.
						newArray[i] = input.readString();
						this.filelist = newArray;
						break;
					}
					case 18:
						this.outFilename = input.readString();
						break;

					case 24:
						this.width = input.readInt32();
						break;

					case 32:
						this.quality = input.readInt32();
						break;
				}
			}
		}
	}

	/**
	 * Scalar parameter set: int32 width, height and quality in fields 1 to 3, a file name in field
	 * 4 and an optimize flag in field 5.
	 */
	public final static class CompressBitmapNativeParam extends MessageNano {

		public int width;

		public int height;

		public int quality;

		public String filename;

		public boolean optimize;

		public CompressBitmapNativeParam() {
			clear();
		}

		public static volatile CompressBitmapNativeParam[] _emptyArray;
		public static CompressBitmapNativeParam[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CompressBitmapNativeParam[0];
					}
				}
			}
			return _emptyArray;
		}

		public static CompressBitmapNativeParam parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CompressBitmapNativeParam(), data);
		}

		public CompressBitmapNativeParam clear() {
			width = 0;
			height = 0;
			quality = 0;
			filename = "";
			optimize = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.width != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.width);
			}
			if (this.height != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.height);
			}
			if (this.quality != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.quality);
			}
			if (!this.filename.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, this.filename);
			}
			// A false optimize is omitted; true costs two bytes, one tag byte and one value byte.
			if (this.optimize != false) {
				size += CodedOutputByteBufferNano.computeBoolSize(5, this.optimize);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			if (this.width != 0) {
				output.writeInt32(1, this.width);
			}
			if (this.height != 0) {
				output.writeInt32(2, this.height);
			}
			if (this.quality != 0) {
				output.writeInt32(3, this.quality);
			}
			if (!this.filename.equals("")) {
				output.writeString(4, this.filename);
			}
			if (this.optimize != false) {
				output.writeBool(5, this.optimize);
			}
			super.writeTo(output);
		}

		public static CompressBitmapNativeParam parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CompressBitmapNativeParam().mergeFrom(input);
		}

		@Override
		public CompressBitmapNativeParam mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Tags 8, 16 and 24 are varints for fields 1 to 3; 34 is the length-delimited
					// file name and 40 the varint flag.
					case 8:
						this.width = input.readInt32();
						break;

					case 16:
						this.height = input.readInt32();
						break;

					case 24:
						this.quality = input.readInt32();
						break;

					case 34:
						this.filename = input.readString();
						break;

					case 40:
						// Any nonzero varint reads as true.
						this.optimize = input.readBool();
						break;
				}
			}
		}
	}

	/**
	 * Pairs a ProbedFile in field 1 with an int32 status in field 2; unlike errorCode in the other
	 * result classes, status is range-checked when parsed.
	 */
	public final static class MediaInfoRetrieveReturnValue extends MessageNano {

		public EditorSdk2.ProbedFile file;

		/**
		 * Parsing accepts only 0 through 4, while writeTo sends any nonzero value that has been
		 * set.
		 */
		public int status;

		public MediaInfoRetrieveReturnValue() {
			clear();
		}

		public static volatile MediaInfoRetrieveReturnValue[] _emptyArray;
		public static MediaInfoRetrieveReturnValue[] emptyArray() {
	
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new MediaInfoRetrieveReturnValue[0];
					}
				}
			}
			return _emptyArray;
		}

		public static MediaInfoRetrieveReturnValue parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new MediaInfoRetrieveReturnValue(), data);
		}

		public MediaInfoRetrieveReturnValue clear() {
			file = null;
			status = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.file != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.file);
			}
			if (this.status != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
			}
			return size;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {

			if (this.file != null) {
				output.writeMessage(1, this.file);
			}
			if (this.status != 0) {
				output.writeInt32(2, this.status);
			}
			super.writeTo(output);
		}

		public static MediaInfoRetrieveReturnValue parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new MediaInfoRetrieveReturnValue().mergeFrom(input);
		}

		@Override
		public MediaInfoRetrieveReturnValue mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10:
						if (this.file == null) {
							this.file = new EditorSdk2.ProbedFile();
						}
						input.readMessage(this.file);
						break;

					// Field 2 arrives as a varint; the block scope keeps nativeValue local to this
					// case.
					case 16: {
						// Unknown status values are ignored
						int nativeValue = input.readInt32();
						// The value is read in full before the check, so the stream stays aligned
						// on the next tag; a wire value of 7 is consumed and status keeps its
						// previous value, which is 0 after clear.
						switch (nativeValue) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								this.status = nativeValue;
								break;
						}
						break;
					}
				}
			}
		}
	}

}
