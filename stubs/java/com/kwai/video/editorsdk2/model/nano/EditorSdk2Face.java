// Stand-in for the video editor SDK's face messages (com.kwai.video.editorsdk2.model.nano.EditorSdk2Face),
// which no registry serves. Only the messages and fields the app uses; field numbers are this
// stand-in's own.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Defines three nested protobuf-nano messages: face data holds an optional landmark, which holds a
 * repeated list of points, each with x and y floats. Each class serializes through writeTo and
 * computeSerializedSize, which skip a null landmark, null array entries and any coordinate whose
 * bits equal positive zero. Each class parses through mergeFrom, which stops at tag 0 and reads
 * tag 10 as a nested message and tags 13 and 21 as the two floats. mergeFrom passes any other tag
 * to parseUnknownField. Landmark parsing appends each point by copying the array into one a single
 * element longer.
 */
public interface EditorSdk2Face {

  final class FaceData extends MessageNano {
    private static volatile FaceData[] _emptyArray;

    public FaceLandmark landmark;

    public static FaceData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FaceData[0];
          }
        }
      }
      return _emptyArray;
    }

    public FaceData() {
      clear();
    }

    public FaceData clear() {
      landmark = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (landmark != null) {
        output.writeMessage(1, landmark);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (landmark != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, landmark);
      }
      return size;
    }

    @Override
    public FaceData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            if (landmark == null) {
              landmark = new FaceLandmark();
            }
            input.readMessage(landmark);
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static FaceData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FaceData(), data);
    }
  }

  final class FaceLandmark extends MessageNano {
    private static volatile FaceLandmark[] _emptyArray;

    public FacePoint[] points;

    public static FaceLandmark[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FaceLandmark[0];
          }
        }
      }
      return _emptyArray;
    }

    public FaceLandmark() {
      clear();
    }

    public FaceLandmark clear() {
      points = FacePoint.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      for (int i = 0; i < points.length; i++) {
        if (points[i] != null) {
          output.writeMessage(1, points[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (int i = 0; i < points.length; i++) {
        if (points[i] != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, points[i]);
        }
      }
      return size;
    }

    @Override
    public FaceLandmark mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            FacePoint[] grown = java.util.Arrays.copyOf(points, points.length + 1);
            grown[points.length] = new FacePoint();
            input.readMessage(grown[points.length]);
            points = grown;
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

    public static FaceLandmark parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FaceLandmark(), data);
    }
  }

  final class FacePoint extends MessageNano {
    private static volatile FacePoint[] _emptyArray;

    public float x;
    public float y;

    public static FacePoint[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FacePoint[0];
          }
        }
      }
      return _emptyArray;
    }

    public FacePoint() {
      clear();
    }

    public FacePoint clear() {
      x = 0.0f;
      y = 0.0f;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (Float.floatToIntBits(x) != Float.floatToIntBits(0.0f)) {
        output.writeFloat(1, x);
      }
      if (Float.floatToIntBits(y) != Float.floatToIntBits(0.0f)) {
        output.writeFloat(2, y);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Float.floatToIntBits(x) != Float.floatToIntBits(0.0f)) {
        size += CodedOutputByteBufferNano.computeFloatSize(1, x);
      }
      if (Float.floatToIntBits(y) != Float.floatToIntBits(0.0f)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, y);
      }
      return size;
    }

    @Override
    public FacePoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 13:
            x = input.readFloat();
            break;
          case 21:
            y = input.readFloat();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static FacePoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FacePoint(), data);
    }
  }
}
