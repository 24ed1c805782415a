// Light skin smoothing for ES 2.x GPUs: 8 samples around the pixel, blended by how close
// their green channel is to the centre's, then a brightness lift.
precision mediump float;

varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp vec2 singleStepOffset;
uniform mediump vec4 params;
uniform float strength;

void main()
{
    vec3 centralColor = texture2D(inputImageTexture, textureCoordinate).rgb;
    vec2 step = singleStepOffset;
    float sum = centralColor.g;
    float weightSum = 1.0;
    vec2 offsets[8];
    offsets[0] = vec2(0.0, -5.0);
    offsets[1] = vec2(5.0, 0.0);
    offsets[2] = vec2(0.0, 5.0);
    offsets[3] = vec2(-5.0, 0.0);
    offsets[4] = vec2(4.0, -4.0);
    offsets[5] = vec2(4.0, 4.0);
    offsets[6] = vec2(-4.0, 4.0);
    offsets[7] = vec2(-4.0, -4.0);
    for (int i = 0; i < 8; i++) {
        float g = texture2D(inputImageTexture, textureCoordinate + offsets[i] * step).g;
        float w = 1.0 - min(abs(g - centralColor.g) * 4.0, 1.0);
        sum += g * w;
        weightSum += w;
    }
    float blurred = sum / weightSum;
    float highPass = centralColor.g - blurred + 0.5;
    float smoothing = mix(1.0, params.x, strength);
    vec3 smoothed = mix(centralColor, centralColor - (highPass - 0.5), 1.0 - smoothing);
    vec3 lifted = mix(smoothed, vec3(1.0) - (vec3(1.0) - smoothed) * (vec3(1.0) - smoothed), params.z * strength);
    gl_FragColor = vec4(clamp(lifted, 0.0, 1.0), 1.0);
}
