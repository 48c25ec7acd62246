// Stand-in for the video editor SDK's protocol messages (com.kwai.video.editorsdk2.model.nano.EditorSdk2),
// which no registry serves. Only the messages and fields that the app and the SDK classes in the tree
// use; the field numbers are this stand-in's own. Written in the javanano style of EditorSdk2Jni.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds the editor's protocol messages as nested MessageNano classes. Parsing enters through
 * parseFrom, which builds a cleared message and lets mergeFrom read tags until 0, passing any
 * unmatched tag to WireFormatNano.parseUnknownField. On the way out, writeTo and
 * computeSerializedSize skip a field under the same tests (0, false, "", an empty array or null),
 * so the size reported matches the bytes written.
 */
public interface EditorSdk2 {

  final class VideoEditorProject extends MessageNano {
    private static volatile VideoEditorProject[] _emptyArray;

    public TrackAsset[] trackAssets;
    public AudioAsset[] audioAssets;
    public SubAsset[] subAssets;
    public AnimatedSubAsset[] animatedSubAssets;
    public PrivateData privateData;
    public boolean isKwaiPhotoMovie;
    public byte[] touchData;

    public static VideoEditorProject[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VideoEditorProject[0];
          }
        }
      }
      return _emptyArray;
    }

    public VideoEditorProject() {
      clear();
    }

    public VideoEditorProject clear() {
      trackAssets = TrackAsset.emptyArray();
      audioAssets = AudioAsset.emptyArray();
      subAssets = SubAsset.emptyArray();
      animatedSubAssets = AnimatedSubAsset.emptyArray();
      privateData = null;
      isKwaiPhotoMovie = false;
      touchData = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Every repeated field in this file is read through .length with no null check, so setting
      // such an array to null makes writeTo and computeSerializedSize throw NullPointerException;
      // javanano's generated code treats a null array like an empty one.
      for (int i = 0; i < trackAssets.length; i++) {
        if (trackAssets[i] != null) {
          output.writeMessage(1, trackAssets[i]);
        }
      }
      for (int i = 0; i < audioAssets.length; i++) {
        if (audioAssets[i] != null) {
          output.writeMessage(2, audioAssets[i]);
        }
      }
      for (int i = 0; i < subAssets.length; i++) {
        if (subAssets[i] != null) {
          output.writeMessage(3, subAssets[i]);
        }
      }
      for (int i = 0; i < animatedSubAssets.length; i++) {
        if (animatedSubAssets[i] != null) {
          output.writeMessage(4, animatedSubAssets[i]);
        }
      }
      if (privateData != null) {
        output.writeMessage(5, privateData);
      }
      if (isKwaiPhotoMovie) {
        output.writeBool(6, isKwaiPhotoMovie);
      }
      if (touchData.length != 0) {
        output.writeBytes(7, touchData);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (int i = 0; i < trackAssets.length; i++) {
        if (trackAssets[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, trackAssets[i]);
        }
      }
      for (int i = 0; i < audioAssets.length; i++) {
        if (audioAssets[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, audioAssets[i]);
        }
      }
      for (int i = 0; i < subAssets.length; i++) {
        if (subAssets[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, subAssets[i]);
        }
      }
      for (int i = 0; i < animatedSubAssets.length; i++) {
        if (animatedSubAssets[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, animatedSubAssets[i]);
        }
      }
      if (privateData != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, privateData);
      }
      if (isKwaiPhotoMovie) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, isKwaiPhotoMovie);
      }
      if (touchData.length != 0) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, touchData);
      }
      return size;
    }

    @Override
    public VideoEditorProject mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Each repeated element copies the whole array to grow it by one, so n elements cost
            // about n squared element copies; javanano's generated code counts a run of equal tags
            // with getRepeatedFieldArrayLength and grows once, giving the same array.
            TrackAsset[] grown = java.util.Arrays.copyOf(trackAssets, trackAssets.length + 1);
            grown[trackAssets.length] = new TrackAsset();
            input.readMessage(grown[trackAssets.length]);
            trackAssets = grown;
            break;
          }
          case 18: {
            AudioAsset[] grown = java.util.Arrays.copyOf(audioAssets, audioAssets.length + 1);
            grown[audioAssets.length] = new AudioAsset();
            input.readMessage(grown[audioAssets.length]);
            audioAssets = grown;
            break;
          }
          case 26: {
            SubAsset[] grown = java.util.Arrays.copyOf(subAssets, subAssets.length + 1);
            grown[subAssets.length] = new SubAsset();
            input.readMessage(grown[subAssets.length]);
            subAssets = grown;
            break;
          }
          case 34: {
            AnimatedSubAsset[] grown = java.util.Arrays.copyOf(animatedSubAssets, animatedSubAssets.length + 1);
            grown[animatedSubAssets.length] = new AnimatedSubAsset();
            input.readMessage(grown[animatedSubAssets.length]);
            animatedSubAssets = grown;
            break;
          }
          case 42:
            if (privateData == null) {
              privateData = new PrivateData();
            }
            input.readMessage(privateData);
            break;
          case 48:
            isKwaiPhotoMovie = input.readBool();
            break;
          case 58:
            touchData = input.readBytes();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static VideoEditorProject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VideoEditorProject(), data);
    }
  }

  final class PrivateData extends MessageNano {
    private static volatile PrivateData[] _emptyArray;

    public int inputTrackAssetsNumber;
    public int inputAnimatedSubassetsNumber;

    public static PrivateData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivateData[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivateData() {
      clear();
    }

    public PrivateData clear() {
      inputTrackAssetsNumber = 0;
      inputAnimatedSubassetsNumber = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (inputTrackAssetsNumber != 0) {
        output.writeInt32(1, inputTrackAssetsNumber);
      }
      if (inputAnimatedSubassetsNumber != 0) {
        output.writeInt32(2, inputAnimatedSubassetsNumber);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (inputTrackAssetsNumber != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, inputTrackAssetsNumber);
      }
      if (inputAnimatedSubassetsNumber != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, inputAnimatedSubassetsNumber);
      }
      return size;
    }

    @Override
    public PrivateData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            inputTrackAssetsNumber = input.readInt32();
            break;
          case 16:
            inputAnimatedSubassetsNumber = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivateData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivateData(), data);
    }
  }

  final class TrackAsset extends MessageNano {
    private static volatile TrackAsset[] _emptyArray;

    public long assetId;
    public String assetPath;
    public ProbedFile probedAssetFile;
    public ProbedFile probedAssetAudioFile;
    public TimeRange clippedRange;
    public int alphaInfo;
    public AssetTransform assetTransform;
    public double volume;

    public static TrackAsset[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TrackAsset[0];
          }
        }
      }
      return _emptyArray;
    }

    public TrackAsset() {
      clear();
    }

    public TrackAsset clear() {
      assetId = 0L;
      assetPath = "";
      probedAssetFile = null;
      probedAssetAudioFile = null;
      clippedRange = null;
      alphaInfo = 0;
      assetTransform = null;
      volume = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (assetId != 0) {
        output.writeInt64(1, assetId);
      }
      if (!assetPath.equals("")) {
        output.writeString(2, assetPath);
      }
      if (probedAssetFile != null) {
        output.writeMessage(3, probedAssetFile);
      }
      if (probedAssetAudioFile != null) {
        output.writeMessage(4, probedAssetAudioFile);
      }
      if (clippedRange != null) {
        output.writeMessage(5, clippedRange);
      }
      if (alphaInfo != 0) {
        output.writeInt32(6, alphaInfo);
      }
      if (assetTransform != null) {
        output.writeMessage(7, assetTransform);
      }
      if (Double.doubleToLongBits(volume) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(8, volume);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (assetId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, assetId);
      }
      if (!assetPath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, assetPath);
      }
      if (probedAssetFile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, probedAssetFile);
      }
      if (probedAssetAudioFile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, probedAssetAudioFile);
      }
      if (clippedRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, clippedRange);
      }
      if (alphaInfo != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, alphaInfo);
      }
      if (assetTransform != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, assetTransform);
      }
      if (Double.doubleToLongBits(volume) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(8, volume);
      }
      return size;
    }

    @Override
    public TrackAsset mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            assetId = input.readInt64();
            break;
          case 18:
            assetPath = input.readString();
            break;
          case 26:
            if (probedAssetFile == null) {
              probedAssetFile = new ProbedFile();
            }
            input.readMessage(probedAssetFile);
            break;
          case 34:
            if (probedAssetAudioFile == null) {
              probedAssetAudioFile = new ProbedFile();
            }
            input.readMessage(probedAssetAudioFile);
            break;
          case 42:
            if (clippedRange == null) {
              clippedRange = new TimeRange();
            }
            input.readMessage(clippedRange);
            break;
          case 48:
            alphaInfo = input.readInt32();
            break;
          case 58:
            if (assetTransform == null) {
              assetTransform = new AssetTransform();
            }
            input.readMessage(assetTransform);
            break;
          case 65:
            volume = input.readDouble();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static TrackAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TrackAsset(), data);
    }
  }

  final class AudioAsset extends MessageNano {
    private static volatile AudioAsset[] _emptyArray;

    public long assetId;
    public String assetPath;
    public ProbedFile probedAssetFile;
    public boolean isRepeat;
    public double volume;
    public TimeRange clippedRange;
    public TimeRange displayRange;

    public static AudioAsset[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AudioAsset[0];
          }
        }
      }
      return _emptyArray;
    }

    public AudioAsset() {
      clear();
    }

    public AudioAsset clear() {
      assetId = 0L;
      assetPath = "";
      probedAssetFile = null;
      isRepeat = false;
      volume = 0.0;
      clippedRange = null;
      displayRange = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (assetId != 0) {
        output.writeInt64(1, assetId);
      }
      if (!assetPath.equals("")) {
        output.writeString(2, assetPath);
      }
      if (probedAssetFile != null) {
        output.writeMessage(3, probedAssetFile);
      }
      if (isRepeat) {
        output.writeBool(4, isRepeat);
      }
      if (Double.doubleToLongBits(volume) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(5, volume);
      }
      if (clippedRange != null) {
        output.writeMessage(6, clippedRange);
      }
      if (displayRange != null) {
        output.writeMessage(7, displayRange);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (assetId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, assetId);
      }
      if (!assetPath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, assetPath);
      }
      if (probedAssetFile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, probedAssetFile);
      }
      if (isRepeat) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, isRepeat);
      }
      if (Double.doubleToLongBits(volume) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(5, volume);
      }
      if (clippedRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, clippedRange);
      }
      if (displayRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, displayRange);
      }
      return size;
    }

    @Override
    public AudioAsset mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            assetId = input.readInt64();
            break;
          case 18:
            assetPath = input.readString();
            break;
          case 26:
            if (probedAssetFile == null) {
              probedAssetFile = new ProbedFile();
            }
            input.readMessage(probedAssetFile);
            break;
          case 32:
            isRepeat = input.readBool();
            break;
          case 41:
            volume = input.readDouble();
            break;
          case 50:
            if (clippedRange == null) {
              clippedRange = new TimeRange();
            }
            input.readMessage(clippedRange);
            break;
          case 58:
            if (displayRange == null) {
              displayRange = new TimeRange();
            }
            input.readMessage(displayRange);
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static AudioAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AudioAsset(), data);
    }
  }

  final class SubAsset extends MessageNano {
    private static volatile SubAsset[] _emptyArray;

    public long assetId;
    public String assetPath;
    public ProbedFile probedAssetFile;

    public static SubAsset[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SubAsset[0];
          }
        }
      }
      return _emptyArray;
    }

    public SubAsset() {
      clear();
    }

    public SubAsset clear() {
      assetId = 0L;
      assetPath = "";
      probedAssetFile = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (assetId != 0) {
        output.writeInt64(1, assetId);
      }
      if (!assetPath.equals("")) {
        output.writeString(2, assetPath);
      }
      if (probedAssetFile != null) {
        output.writeMessage(3, probedAssetFile);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (assetId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, assetId);
      }
      if (!assetPath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, assetPath);
      }
      if (probedAssetFile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, probedAssetFile);
      }
      return size;
    }

    @Override
    public SubAsset mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            assetId = input.readInt64();
            break;
          case 18:
            assetPath = input.readString();
            break;
          case 26:
            if (probedAssetFile == null) {
              probedAssetFile = new ProbedFile();
            }
            input.readMessage(probedAssetFile);
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static SubAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SubAsset(), data);
    }
  }

  final class AnimatedSubAsset extends MessageNano {
    private static volatile AnimatedSubAsset[] _emptyArray;

    public long assetId;
    public String assetPath;
    public ProbedFile probedAssetFile;
    public String externalAssetId;
    public int renderType;
    public int alphaInfo;
    public TimeRange displayRange;
    public TimeRange clippedRange;
    public SubAssetAnimationKeyFrame[] keyFrames;

    public static AnimatedSubAsset[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AnimatedSubAsset[0];
          }
        }
      }
      return _emptyArray;
    }

    public AnimatedSubAsset() {
      clear();
    }

    public AnimatedSubAsset clear() {
      assetId = 0L;
      assetPath = "";
      probedAssetFile = null;
      externalAssetId = "";
      renderType = 0;
      alphaInfo = 0;
      displayRange = null;
      clippedRange = null;
      keyFrames = SubAssetAnimationKeyFrame.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (assetId != 0) {
        output.writeInt64(1, assetId);
      }
      if (!assetPath.equals("")) {
        output.writeString(2, assetPath);
      }
      if (probedAssetFile != null) {
        output.writeMessage(3, probedAssetFile);
      }
      if (!externalAssetId.equals("")) {
        output.writeString(4, externalAssetId);
      }
      if (renderType != 0) {
        output.writeInt32(5, renderType);
      }
      if (alphaInfo != 0) {
        output.writeInt32(6, alphaInfo);
      }
      if (displayRange != null) {
        output.writeMessage(7, displayRange);
      }
      if (clippedRange != null) {
        output.writeMessage(8, clippedRange);
      }
      for (int i = 0; i < keyFrames.length; i++) {
        if (keyFrames[i] != null) {
          output.writeMessage(9, keyFrames[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (assetId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, assetId);
      }
      if (!assetPath.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, assetPath);
      }
      if (probedAssetFile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, probedAssetFile);
      }
      if (!externalAssetId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, externalAssetId);
      }
      if (renderType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, renderType);
      }
      if (alphaInfo != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, alphaInfo);
      }
      if (displayRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, displayRange);
      }
      if (clippedRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, clippedRange);
      }
      for (int i = 0; i < keyFrames.length; i++) {
        if (keyFrames[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, keyFrames[i]);
        }
      }
      return size;
    }

    @Override
    public AnimatedSubAsset mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            assetId = input.readInt64();
            break;
          case 18:
            assetPath = input.readString();
            break;
          case 26:
            if (probedAssetFile == null) {
              probedAssetFile = new ProbedFile();
            }
            input.readMessage(probedAssetFile);
            break;
          case 34:
            externalAssetId = input.readString();
            break;
          case 40:
            renderType = input.readInt32();
            break;
          case 48:
            alphaInfo = input.readInt32();
            break;
          case 58:
            if (displayRange == null) {
              displayRange = new TimeRange();
            }
            input.readMessage(displayRange);
            break;
          case 66:
            if (clippedRange == null) {
              clippedRange = new TimeRange();
            }
            input.readMessage(clippedRange);
            break;
          case 74: {
            SubAssetAnimationKeyFrame[] grown = java.util.Arrays.copyOf(keyFrames, keyFrames.length + 1);
            grown[keyFrames.length] = new SubAssetAnimationKeyFrame();
            input.readMessage(grown[keyFrames.length]);
            keyFrames = grown;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static AnimatedSubAsset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AnimatedSubAsset(), data);
    }
  }

  final class SubAssetAnimationKeyFrame extends MessageNano {
    private static volatile SubAssetAnimationKeyFrame[] _emptyArray;

    public AssetTransform assetTransformation;
    public double duration;

    public static SubAssetAnimationKeyFrame[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SubAssetAnimationKeyFrame[0];
          }
        }
      }
      return _emptyArray;
    }

    public SubAssetAnimationKeyFrame() {
      clear();
    }

    public SubAssetAnimationKeyFrame clear() {
      assetTransformation = null;
      duration = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (assetTransformation != null) {
        output.writeMessage(1, assetTransformation);
      }
      if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(2, duration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (assetTransformation != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, assetTransformation);
      }
      if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, duration);
      }
      return size;
    }

    @Override
    public SubAssetAnimationKeyFrame mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            if (assetTransformation == null) {
              assetTransformation = new AssetTransform();
            }
            input.readMessage(assetTransformation);
            break;
          case 17:
            duration = input.readDouble();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static SubAssetAnimationKeyFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SubAssetAnimationKeyFrame(), data);
    }
  }

  final class AssetTransform extends MessageNano {
    private static volatile AssetTransform[] _emptyArray;

    public double scaleX;
    public double scaleY;

    public static AssetTransform[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AssetTransform[0];
          }
        }
      }
      return _emptyArray;
    }

    public AssetTransform() {
      clear();
    }

    public AssetTransform clear() {
      scaleX = 0.0;
      scaleY = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (Double.doubleToLongBits(scaleX) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(1, scaleX);
      }
      if (Double.doubleToLongBits(scaleY) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(2, scaleY);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Double.doubleToLongBits(scaleX) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, scaleX);
      }
      if (Double.doubleToLongBits(scaleY) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, scaleY);
      }
      return size;
    }

    @Override
    public AssetTransform mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 9:
            scaleX = input.readDouble();
            break;
          case 17:
            scaleY = input.readDouble();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static AssetTransform parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AssetTransform(), data);
    }
  }

  final class TimeRange extends MessageNano {
    private static volatile TimeRange[] _emptyArray;

    public double start;
    public double duration;

    public static TimeRange[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeRange[0];
          }
        }
      }
      return _emptyArray;
    }

    public TimeRange() {
      clear();
    }

    public TimeRange clear() {
      start = 0.0;
      duration = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (Double.doubleToLongBits(start) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(1, start);
      }
      if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(2, duration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Double.doubleToLongBits(start) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, start);
      }
      if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, duration);
      }
      return size;
    }

    @Override
    public TimeRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 9:
            start = input.readDouble();
            break;
          case 17:
            duration = input.readDouble();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimeRange(), data);
    }
  }

  final class ProbedFile extends MessageNano {
    private static volatile ProbedFile[] _emptyArray;

    public double duration;
    public ProbedStream[] streams;
    public int videoStreamIndex;
    public String videoComment;

    public static ProbedFile[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ProbedFile[0];
          }
        }
      }
      return _emptyArray;
    }

    public ProbedFile() {
      clear();
    }

    public ProbedFile clear() {
      duration = 0.0;
      streams = ProbedStream.emptyArray();
      videoStreamIndex = 0;
      videoComment = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(1, duration);
      }
      for (int i = 0; i < streams.length; i++) {
        if (streams[i] != null) {
          output.writeMessage(2, streams[i]);
        }
      }
      if (videoStreamIndex != 0) {
        output.writeInt32(3, videoStreamIndex);
      }
      if (!videoComment.equals("")) {
        output.writeString(4, videoComment);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, duration);
      }
      for (int i = 0; i < streams.length; i++) {
        if (streams[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, streams[i]);
        }
      }
      if (videoStreamIndex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, videoStreamIndex);
      }
      if (!videoComment.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, videoComment);
      }
      return size;
    }

    @Override
    public ProbedFile mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 9:
            duration = input.readDouble();
            break;
          case 18: {
            ProbedStream[] grown = java.util.Arrays.copyOf(streams, streams.length + 1);
            grown[streams.length] = new ProbedStream();
            input.readMessage(grown[streams.length]);
            streams = grown;
            break;
          }
          case 24:
            videoStreamIndex = input.readInt32();
            break;
          case 34:
            videoComment = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ProbedFile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ProbedFile(), data);
    }
  }

  final class ProbedStream extends MessageNano {
    private static volatile ProbedStream[] _emptyArray;

    public int width;
    public int height;
    public double frameRate;
    public long bitRate;

    public static ProbedStream[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ProbedStream[0];
          }
        }
      }
      return _emptyArray;
    }

    public ProbedStream() {
      clear();
    }

    public ProbedStream clear() {
      width = 0;
      height = 0;
      frameRate = 0.0;
      bitRate = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (width != 0) {
        output.writeInt32(1, width);
      }
      if (height != 0) {
        output.writeInt32(2, height);
      }
      if (Double.doubleToLongBits(frameRate) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(3, frameRate);
      }
      if (bitRate != 0) {
        output.writeInt64(4, bitRate);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, height);
      }
      if (Double.doubleToLongBits(frameRate) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(3, frameRate);
      }
      if (bitRate != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, bitRate);
      }
      return size;
    }

    @Override
    public ProbedStream mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            width = input.readInt32();
            break;
          case 16:
            height = input.readInt32();
            break;
          case 25:
            frameRate = input.readDouble();
            break;
          case 32:
            bitRate = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ProbedStream parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ProbedStream(), data);
    }
  }

  final class EditorSdkError extends MessageNano {
    private static volatile EditorSdkError[] _emptyArray;

    public int type;
    public int code;
    public String message;

    public static EditorSdkError[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EditorSdkError[0];
          }
        }
      }
      return _emptyArray;
    }

    public EditorSdkError() {
      clear();
    }

    public EditorSdkError clear() {
      type = 0;
      code = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (type != 0) {
        output.writeInt32(1, type);
      }
      if (code != 0) {
        output.writeInt32(2, code);
      }
      if (!message.equals("")) {
        output.writeString(3, message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      if (code != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, code);
      }
      if (!message.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, message);
      }
      return size;
    }

    @Override
    public EditorSdkError mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            type = input.readInt32();
            break;
          case 16:
            code = input.readInt32();
            break;
          case 26:
            message = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static EditorSdkError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EditorSdkError(), data);
    }
  }

  final class PreviewEvent extends MessageNano {
    private static volatile PreviewEvent[] _emptyArray;

    public int eventType;
    public double playSec;
    public long[] assetIds;
    public AnimatedSubAssetRenderData[] animatedSubAssetRenderData;

    public static PreviewEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PreviewEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public PreviewEvent() {
      clear();
    }

    public PreviewEvent clear() {
      eventType = 0;
      playSec = 0.0;
      assetIds = WireFormatNano.EMPTY_LONG_ARRAY;
      animatedSubAssetRenderData = AnimatedSubAssetRenderData.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (eventType != 0) {
        output.writeInt32(1, eventType);
      }
      if (Double.doubleToLongBits(playSec) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(2, playSec);
      }
      for (int i = 0; i < assetIds.length; i++) {
        output.writeInt64(3, assetIds[i]);
      }
      for (int i = 0; i < animatedSubAssetRenderData.length; i++) {
        if (animatedSubAssetRenderData[i] != null) {
          output.writeMessage(4, animatedSubAssetRenderData[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (eventType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, eventType);
      }
      if (Double.doubleToLongBits(playSec) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, playSec);
      }
      for (int i = 0; i < assetIds.length; i++) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, assetIds[i]);
      }
      for (int i = 0; i < animatedSubAssetRenderData.length; i++) {
        if (animatedSubAssetRenderData[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, animatedSubAssetRenderData[i]);
        }
      }
      return size;
    }

    @Override
    public PreviewEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            eventType = input.readInt32();
            break;
          case 17:
            playSec = input.readDouble();
            break;
          // Only the unpacked form of assetIds is read here; javanano's generated parser also
          // accepts the packed, length-delimited form of the field, which this stub hands to
          // parseUnknownField and so drops.
          case 24: {
            long[] grown = java.util.Arrays.copyOf(assetIds, assetIds.length + 1);
            grown[assetIds.length] = input.readInt64();
            assetIds = grown;
            break;
          }
          case 34: {
            AnimatedSubAssetRenderData[] grown = java.util.Arrays.copyOf(animatedSubAssetRenderData, animatedSubAssetRenderData.length + 1);
            grown[animatedSubAssetRenderData.length] = new AnimatedSubAssetRenderData();
            input.readMessage(grown[animatedSubAssetRenderData.length]);
            animatedSubAssetRenderData = grown;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PreviewEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PreviewEvent(), data);
    }
  }

  final class AnimatedSubAssetRenderData extends MessageNano {
    private static volatile AnimatedSubAssetRenderData[] _emptyArray;


    public static AnimatedSubAssetRenderData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AnimatedSubAssetRenderData[0];
          }
        }
      }
      return _emptyArray;
    }

    public AnimatedSubAssetRenderData() {
      clear();
    }

    public AnimatedSubAssetRenderData clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public AnimatedSubAssetRenderData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static AnimatedSubAssetRenderData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AnimatedSubAssetRenderData(), data);
    }
  }

  final class AllMvReplaceableAreaDetail extends MessageNano {
    private static volatile AllMvReplaceableAreaDetail[] _emptyArray;

    public MvReplaceableAreaDetail[] details;

    public static AllMvReplaceableAreaDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AllMvReplaceableAreaDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public AllMvReplaceableAreaDetail() {
      clear();
    }

    public AllMvReplaceableAreaDetail clear() {
      details = MvReplaceableAreaDetail.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      for (int i = 0; i < details.length; i++) {
        if (details[i] != null) {
          output.writeMessage(1, details[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (int i = 0; i < details.length; i++) {
        if (details[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, details[i]);
        }
      }
      return size;
    }

    @Override
    public AllMvReplaceableAreaDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            MvReplaceableAreaDetail[] grown = java.util.Arrays.copyOf(details, details.length + 1);
            grown[details.length] = new MvReplaceableAreaDetail();
            input.readMessage(grown[details.length]);
            details = grown;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static AllMvReplaceableAreaDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AllMvReplaceableAreaDetail(), data);
    }
  }

  final class MvReplaceableAreaDetail extends MessageNano {
    private static volatile MvReplaceableAreaDetail[] _emptyArray;

    public ReplaceableAreaInfo info;

    public static MvReplaceableAreaDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MvReplaceableAreaDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public MvReplaceableAreaDetail() {
      clear();
    }

    public MvReplaceableAreaDetail clear() {
      info = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (info != null) {
        output.writeMessage(1, info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, info);
      }
      return size;
    }

    @Override
    public MvReplaceableAreaDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            if (info == null) {
              info = new ReplaceableAreaInfo();
            }
            input.readMessage(info);
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static MvReplaceableAreaDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MvReplaceableAreaDetail(), data);
    }
  }

  final class ReplaceableAreaInfo extends MessageNano {
    private static volatile ReplaceableAreaInfo[] _emptyArray;

    public int time;

    public static ReplaceableAreaInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReplaceableAreaInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ReplaceableAreaInfo() {
      clear();
    }

    public ReplaceableAreaInfo clear() {
      time = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (time != 0) {
        output.writeInt32(1, time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, time);
      }
      return size;
    }

    @Override
    public ReplaceableAreaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            time = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ReplaceableAreaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReplaceableAreaInfo(), data);
    }
  }

  final class PrivateDecoderDetailedStats extends MessageNano {
    private static volatile PrivateDecoderDetailedStats[] _emptyArray;

    public PrivateDecoderStats[] decoderStats;

    public static PrivateDecoderDetailedStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivateDecoderDetailedStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivateDecoderDetailedStats() {
      clear();
    }

    public PrivateDecoderDetailedStats clear() {
      decoderStats = PrivateDecoderStats.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      for (int i = 0; i < decoderStats.length; i++) {
        if (decoderStats[i] != null) {
          output.writeMessage(1, decoderStats[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (int i = 0; i < decoderStats.length; i++) {
        if (decoderStats[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, decoderStats[i]);
        }
      }
      return size;
    }

    @Override
    public PrivateDecoderDetailedStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            PrivateDecoderStats[] grown = java.util.Arrays.copyOf(decoderStats, decoderStats.length + 1);
            grown[decoderStats.length] = new PrivateDecoderStats();
            input.readMessage(grown[decoderStats.length]);
            decoderStats = grown;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivateDecoderDetailedStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivateDecoderDetailedStats(), data);
    }
  }

  final class PrivateDecoderStats extends MessageNano {
    private static volatile PrivateDecoderStats[] _emptyArray;


    public static PrivateDecoderStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivateDecoderStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivateDecoderStats() {
      clear();
    }

    public PrivateDecoderStats clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PrivateDecoderStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivateDecoderStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivateDecoderStats(), data);
    }
  }

  final class PrivateRenderDetailedStats extends MessageNano {
    private static volatile PrivateRenderDetailedStats[] _emptyArray;

    public PrivateRenderStats[] renderStats;

    public static PrivateRenderDetailedStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivateRenderDetailedStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivateRenderDetailedStats() {
      clear();
    }

    public PrivateRenderDetailedStats clear() {
      renderStats = PrivateRenderStats.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      for (int i = 0; i < renderStats.length; i++) {
        if (renderStats[i] != null) {
          output.writeMessage(1, renderStats[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (int i = 0; i < renderStats.length; i++) {
        if (renderStats[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, renderStats[i]);
        }
      }
      return size;
    }

    @Override
    public PrivateRenderDetailedStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            PrivateRenderStats[] grown = java.util.Arrays.copyOf(renderStats, renderStats.length + 1);
            grown[renderStats.length] = new PrivateRenderStats();
            input.readMessage(grown[renderStats.length]);
            renderStats = grown;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivateRenderDetailedStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivateRenderDetailedStats(), data);
    }
  }

  final class PrivateRenderStats extends MessageNano {
    private static volatile PrivateRenderStats[] _emptyArray;


    public static PrivateRenderStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivateRenderStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivateRenderStats() {
      clear();
    }

    public PrivateRenderStats clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PrivateRenderStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivateRenderStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivateRenderStats(), data);
    }
  }

  final class PrivatePlayerSeekDetailedStats extends MessageNano {
    private static volatile PrivatePlayerSeekDetailedStats[] _emptyArray;


    public static PrivatePlayerSeekDetailedStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivatePlayerSeekDetailedStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivatePlayerSeekDetailedStats() {
      clear();
    }

    public PrivatePlayerSeekDetailedStats clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PrivatePlayerSeekDetailedStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivatePlayerSeekDetailedStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivatePlayerSeekDetailedStats(), data);
    }
  }

  final class PrivateRenderPosDetail extends MessageNano {
    private static volatile PrivateRenderPosDetail[] _emptyArray;


    public static PrivateRenderPosDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PrivateRenderPosDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public PrivateRenderPosDetail() {
      clear();
    }

    public PrivateRenderPosDetail clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PrivateRenderPosDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PrivateRenderPosDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PrivateRenderPosDetail(), data);
    }
  }

  final class RealtimeStats extends MessageNano {
    private static volatile RealtimeStats[] _emptyArray;


    public static RealtimeStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RealtimeStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public RealtimeStats() {
      clear();
    }

    public RealtimeStats clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public RealtimeStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static RealtimeStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RealtimeStats(), data);
    }
  }

  final class PreviewPlayerStats extends MessageNano {
    private static volatile PreviewPlayerStats[] _emptyArray;


    public static PreviewPlayerStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PreviewPlayerStats[0];
          }
        }
      }
      return _emptyArray;
    }

    public PreviewPlayerStats() {
      clear();
    }

    public PreviewPlayerStats clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PreviewPlayerStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PreviewPlayerStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PreviewPlayerStats(), data);
    }
  }

  final class PerfEntry extends MessageNano {
    private static volatile PerfEntry[] _emptyArray;


    public static PerfEntry[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PerfEntry[0];
          }
        }
      }
      return _emptyArray;
    }

    public PerfEntry() {
      clear();
    }

    public PerfEntry clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public PerfEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static PerfEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PerfEntry(), data);
    }
  }

  final class FrameBeautyDesc extends MessageNano {
    private static volatile FrameBeautyDesc[] _emptyArray;


    public static FrameBeautyDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FrameBeautyDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    public FrameBeautyDesc() {
      clear();
    }

    public FrameBeautyDesc clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public FrameBeautyDesc mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static FrameBeautyDesc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FrameBeautyDesc(), data);
    }
  }

  final class FastSeekOption extends MessageNano {
    private static volatile FastSeekOption[] _emptyArray;


    public static FastSeekOption[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FastSeekOption[0];
          }
        }
      }
      return _emptyArray;
    }

    public FastSeekOption() {
      clear();
    }

    public FastSeekOption clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public FastSeekOption mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static FastSeekOption parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FastSeekOption(), data);
    }
  }

  final class EnhanceFilterParam extends MessageNano {
    private static volatile EnhanceFilterParam[] _emptyArray;


    public static EnhanceFilterParam[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EnhanceFilterParam[0];
          }
        }
      }
      return _emptyArray;
    }

    public EnhanceFilterParam() {
      clear();
    }

    public EnhanceFilterParam clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public EnhanceFilterParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static EnhanceFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EnhanceFilterParam(), data);
    }
  }

  final class ExternalFilterRequest extends MessageNano {
    private static volatile ExternalFilterRequest[] _emptyArray;

    public int privateRequestType;
    public ExternalFilterFrame[] frames;
    public ExternalAnimatedSubAssetFrame[] animatedSubAssetFrames;
    public double renderPos;
    public int targetFbo;

    public static ExternalFilterRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExternalFilterRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExternalFilterRequest() {
      clear();
    }

    public ExternalFilterRequest clear() {
      privateRequestType = 0;
      frames = ExternalFilterFrame.emptyArray();
      animatedSubAssetFrames = ExternalAnimatedSubAssetFrame.emptyArray();
      renderPos = 0.0;
      targetFbo = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (privateRequestType != 0) {
        output.writeInt32(1, privateRequestType);
      }
      for (int i = 0; i < frames.length; i++) {
        if (frames[i] != null) {
          output.writeMessage(2, frames[i]);
        }
      }
      for (int i = 0; i < animatedSubAssetFrames.length; i++) {
        if (animatedSubAssetFrames[i] != null) {
          output.writeMessage(3, animatedSubAssetFrames[i]);
        }
      }
      if (Double.doubleToLongBits(renderPos) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(4, renderPos);
      }
      if (targetFbo != 0) {
        output.writeInt32(5, targetFbo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (privateRequestType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, privateRequestType);
      }
      for (int i = 0; i < frames.length; i++) {
        if (frames[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, frames[i]);
        }
      }
      for (int i = 0; i < animatedSubAssetFrames.length; i++) {
        if (animatedSubAssetFrames[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, animatedSubAssetFrames[i]);
        }
      }
      if (Double.doubleToLongBits(renderPos) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(4, renderPos);
      }
      if (targetFbo != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, targetFbo);
      }
      return size;
    }

    @Override
    public ExternalFilterRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            privateRequestType = input.readInt32();
            break;
          case 18: {
            ExternalFilterFrame[] grown = java.util.Arrays.copyOf(frames, frames.length + 1);
            grown[frames.length] = new ExternalFilterFrame();
            input.readMessage(grown[frames.length]);
            frames = grown;
            break;
          }
          case 26: {
            ExternalAnimatedSubAssetFrame[] grown = java.util.Arrays.copyOf(animatedSubAssetFrames, animatedSubAssetFrames.length + 1);
            grown[animatedSubAssetFrames.length] = new ExternalAnimatedSubAssetFrame();
            input.readMessage(grown[animatedSubAssetFrames.length]);
            animatedSubAssetFrames = grown;
            break;
          }
          case 33:
            renderPos = input.readDouble();
            break;
          case 40:
            targetFbo = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ExternalFilterRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExternalFilterRequest(), data);
    }
  }

  final class ExternalFilterFrame extends MessageNano {
    private static volatile ExternalFilterFrame[] _emptyArray;

    public int texture;
    public int width;
    public int height;
    public double originalPts;

    public static ExternalFilterFrame[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExternalFilterFrame[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExternalFilterFrame() {
      clear();
    }

    public ExternalFilterFrame clear() {
      texture = 0;
      width = 0;
      height = 0;
      originalPts = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (texture != 0) {
        output.writeInt32(1, texture);
      }
      if (width != 0) {
        output.writeInt32(2, width);
      }
      if (height != 0) {
        output.writeInt32(3, height);
      }
      if (Double.doubleToLongBits(originalPts) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(4, originalPts);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (texture != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, texture);
      }
      if (width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, height);
      }
      if (Double.doubleToLongBits(originalPts) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(4, originalPts);
      }
      return size;
    }

    @Override
    public ExternalFilterFrame mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            texture = input.readInt32();
            break;
          case 16:
            width = input.readInt32();
            break;
          case 24:
            height = input.readInt32();
            break;
          case 33:
            originalPts = input.readDouble();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ExternalFilterFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExternalFilterFrame(), data);
    }
  }

  final class ExternalAnimatedSubAssetFrame extends MessageNano {
    private static volatile ExternalAnimatedSubAssetFrame[] _emptyArray;

    public String externalAssetId;
    public int texture;
    public int width;
    public int height;

    public static ExternalAnimatedSubAssetFrame[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExternalAnimatedSubAssetFrame[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExternalAnimatedSubAssetFrame() {
      clear();
    }

    public ExternalAnimatedSubAssetFrame clear() {
      externalAssetId = "";
      texture = 0;
      width = 0;
      height = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!externalAssetId.equals("")) {
        output.writeString(1, externalAssetId);
      }
      if (texture != 0) {
        output.writeInt32(2, texture);
      }
      if (width != 0) {
        output.writeInt32(3, width);
      }
      if (height != 0) {
        output.writeInt32(4, height);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!externalAssetId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, externalAssetId);
      }
      if (texture != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, texture);
      }
      if (width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, height);
      }
      return size;
    }

    @Override
    public ExternalAnimatedSubAssetFrame mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            externalAssetId = input.readString();
            break;
          case 16:
            texture = input.readInt32();
            break;
          case 24:
            width = input.readInt32();
            break;
          case 32:
            height = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ExternalAnimatedSubAssetFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExternalAnimatedSubAssetFrame(), data);
    }
  }

  final class ExternalFilterDataFormatConfigPrivate extends MessageNano {
    private static volatile ExternalFilterDataFormatConfigPrivate[] _emptyArray;

    public int cpuDataWidth;
    public int cpuDataHeight;
    public int outputType;

    public static ExternalFilterDataFormatConfigPrivate[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExternalFilterDataFormatConfigPrivate[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExternalFilterDataFormatConfigPrivate() {
      clear();
    }

    public ExternalFilterDataFormatConfigPrivate clear() {
      cpuDataWidth = 0;
      cpuDataHeight = 0;
      outputType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (cpuDataWidth != 0) {
        output.writeInt32(1, cpuDataWidth);
      }
      if (cpuDataHeight != 0) {
        output.writeInt32(2, cpuDataHeight);
      }
      if (outputType != 0) {
        output.writeInt32(3, outputType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (cpuDataWidth != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, cpuDataWidth);
      }
      if (cpuDataHeight != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, cpuDataHeight);
      }
      if (outputType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, outputType);
      }
      return size;
    }

    @Override
    public ExternalFilterDataFormatConfigPrivate mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            cpuDataWidth = input.readInt32();
            break;
          case 16:
            cpuDataHeight = input.readInt32();
            break;
          case 24:
            outputType = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ExternalFilterDataFormatConfigPrivate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExternalFilterDataFormatConfigPrivate(), data);
    }
  }

  final class CorrectionConfig extends MessageNano {
    private static volatile CorrectionConfig[] _emptyArray;

    public float correctionThresholdLow;
    public float correctionThresholdHigh;
    public float sigmaNoiseVariance;

    public static CorrectionConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CorrectionConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    public CorrectionConfig() {
      clear();
    }

    public CorrectionConfig clear() {
      correctionThresholdLow = 0.0f;
      correctionThresholdHigh = 0.0f;
      sigmaNoiseVariance = 0.0f;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (Float.floatToIntBits(correctionThresholdLow) != Float.floatToIntBits(0.0f)) {
        output.writeFloat(1, correctionThresholdLow);
      }
      if (Float.floatToIntBits(correctionThresholdHigh) != Float.floatToIntBits(0.0f)) {
        output.writeFloat(2, correctionThresholdHigh);
      }
      if (Float.floatToIntBits(sigmaNoiseVariance) != Float.floatToIntBits(0.0f)) {
        output.writeFloat(3, sigmaNoiseVariance);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Float.floatToIntBits(correctionThresholdLow) != Float.floatToIntBits(0.0f)) {
        size += CodedOutputByteBufferNano.computeFloatSize(1, correctionThresholdLow);
      }
      if (Float.floatToIntBits(correctionThresholdHigh) != Float.floatToIntBits(0.0f)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, correctionThresholdHigh);
      }
      if (Float.floatToIntBits(sigmaNoiseVariance) != Float.floatToIntBits(0.0f)) {
        size += CodedOutputByteBufferNano.computeFloatSize(3, sigmaNoiseVariance);
      }
      return size;
    }

    @Override
    public CorrectionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 13:
            correctionThresholdLow = input.readFloat();
            break;
          case 21:
            correctionThresholdHigh = input.readFloat();
            break;
          case 29:
            sigmaNoiseVariance = input.readFloat();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static CorrectionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CorrectionConfig(), data);
    }
  }

  final class ExportOptions extends MessageNano {
    private static volatile ExportOptions[] _emptyArray;

    public int width;
    public int height;
    public String x264Preset;
    public String x264Params;
    public String audioProfile;
    public int audioCutoff;
    public long audioBitrate;

    public static ExportOptions[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExportOptions[0];
          }
        }
      }
      return _emptyArray;
    }

    public ExportOptions() {
      clear();
    }

    public ExportOptions clear() {
      width = 0;
      height = 0;
      x264Preset = "";
      x264Params = "";
      audioProfile = "";
      audioCutoff = 0;
      audioBitrate = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (width != 0) {
        output.writeInt32(1, width);
      }
      if (height != 0) {
        output.writeInt32(2, height);
      }
      if (!x264Preset.equals("")) {
        output.writeString(3, x264Preset);
      }
      if (!x264Params.equals("")) {
        output.writeString(4, x264Params);
      }
      if (!audioProfile.equals("")) {
        output.writeString(5, audioProfile);
      }
      if (audioCutoff != 0) {
        output.writeInt32(6, audioCutoff);
      }
      if (audioBitrate != 0) {
        output.writeInt64(7, audioBitrate);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, height);
      }
      if (!x264Preset.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, x264Preset);
      }
      if (!x264Params.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, x264Params);
      }
      if (!audioProfile.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, audioProfile);
      }
      if (audioCutoff != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, audioCutoff);
      }
      if (audioBitrate != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, audioBitrate);
      }
      return size;
    }

    @Override
    public ExportOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            width = input.readInt32();
            break;
          case 16:
            height = input.readInt32();
            break;
          case 26:
            x264Preset = input.readString();
            break;
          case 34:
            x264Params = input.readString();
            break;
          case 42:
            audioProfile = input.readString();
            break;
          case 48:
            audioCutoff = input.readInt32();
            break;
          case 56:
            audioBitrate = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ExportOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExportOptions(), data);
    }
  }

  final class ResourcePathConfig extends MessageNano {
    private static volatile ResourcePathConfig[] _emptyArray;

    public String ylabModelDir;

    public static ResourcePathConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResourcePathConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    public ResourcePathConfig() {
      clear();
    }

    public ResourcePathConfig clear() {
      ylabModelDir = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!ylabModelDir.equals("")) {
        output.writeString(1, ylabModelDir);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!ylabModelDir.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, ylabModelDir);
      }
      return size;
    }

    @Override
    public ResourcePathConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            ylabModelDir = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ResourcePathConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ResourcePathConfig(), data);
    }
  }

  final class ColorFilterParam extends MessageNano {
    private static volatile ColorFilterParam[] _emptyArray;

    public int type;
    public double intensity;

    public static ColorFilterParam[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ColorFilterParam[0];
          }
        }
      }
      return _emptyArray;
    }

    public ColorFilterParam() {
      clear();
    }

    public ColorFilterParam clear() {
      type = 0;
      intensity = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (type != 0) {
        output.writeInt32(1, type);
      }
      if (Double.doubleToLongBits(intensity) != Double.doubleToLongBits(0.0)) {
        output.writeDouble(2, intensity);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      if (Double.doubleToLongBits(intensity) != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, intensity);
      }
      return size;
    }

    @Override
    public ColorFilterParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            type = input.readInt32();
            break;
          case 17:
            intensity = input.readDouble();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ColorFilterParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ColorFilterParam(), data);
    }
  }

  final class RenderRange extends MessageNano {
    private static volatile RenderRange[] _emptyArray;


    public static RenderRange[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RenderRange[0];
          }
        }
      }
      return _emptyArray;
    }

    public RenderRange() {
      clear();
    }

    public RenderRange clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public RenderRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static RenderRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RenderRange(), data);
    }
  }
}
