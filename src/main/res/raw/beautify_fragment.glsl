// Skin smoothing: a 20-sample edge-preserving blur of the green channel gives a high-pass
// map that softens blemishes; params = (smoothing, tone, brightness, saturation) per level.
precision highp float;

varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp vec2 singleStepOffset;
uniform highp vec4 params;
uniform float strength;

const highp vec3 W = vec3(0.299, 0.587, 0.114);
const mat3 saturateMatrix = mat3(
        1.1102, -0.0598, -0.061,
        -0.0774, 1.0826, -0.1186,
        -0.0228, -0.0228, 1.1772);

float hardLight(float color)
{
    if (color <= 0.5) {
        color = color * color * 2.0;
    } else {
        color = 1.0 - ((1.0 - color) * (1.0 - color) * 2.0);
    }
    return color;
}

void main()
{
    vec2 blurCoordinates[20];
    blurCoordinates[0] = textureCoordinate + singleStepOffset * vec2(0.0, -10.0);
    blurCoordinates[1] = textureCoordinate + singleStepOffset * vec2(0.0, 10.0);
    blurCoordinates[2] = textureCoordinate + singleStepOffset * vec2(-10.0, 0.0);
    blurCoordinates[3] = textureCoordinate + singleStepOffset * vec2(10.0, 0.0);
    blurCoordinates[4] = textureCoordinate + singleStepOffset * vec2(5.0, -8.0);
    blurCoordinates[5] = textureCoordinate + singleStepOffset * vec2(5.0, 8.0);
    blurCoordinates[6] = textureCoordinate + singleStepOffset * vec2(-5.0, 8.0);
    blurCoordinates[7] = textureCoordinate + singleStepOffset * vec2(-5.0, -8.0);
    blurCoordinates[8] = textureCoordinate + singleStepOffset * vec2(8.0, -5.0);
    blurCoordinates[9] = textureCoordinate + singleStepOffset * vec2(8.0, 5.0);
    blurCoordinates[10] = textureCoordinate + singleStepOffset * vec2(-8.0, 5.0);
    blurCoordinates[11] = textureCoordinate + singleStepOffset * vec2(-8.0, -5.0);
    blurCoordinates[12] = textureCoordinate + singleStepOffset * vec2(0.0, -6.0);
    blurCoordinates[13] = textureCoordinate + singleStepOffset * vec2(0.0, 6.0);
    blurCoordinates[14] = textureCoordinate + singleStepOffset * vec2(6.0, 0.0);
    blurCoordinates[15] = textureCoordinate + singleStepOffset * vec2(-6.0, 0.0);
    blurCoordinates[16] = textureCoordinate + singleStepOffset * vec2(-4.0, -4.0);
    blurCoordinates[17] = textureCoordinate + singleStepOffset * vec2(-4.0, 4.0);
    blurCoordinates[18] = textureCoordinate + singleStepOffset * vec2(4.0, -4.0);
    blurCoordinates[19] = textureCoordinate + singleStepOffset * vec2(4.0, 4.0);

    vec3 centralColor = texture2D(inputImageTexture, textureCoordinate).rgb;
    float sampleColor = centralColor.g * 20.0;
    for (int i = 0; i < 12; i++) {
        sampleColor += texture2D(inputImageTexture, blurCoordinates[i]).g;
    }
    for (int i = 12; i < 20; i++) {
        sampleColor += texture2D(inputImageTexture, blurCoordinates[i]).g * 2.0;
    }
    sampleColor = sampleColor / 48.0;

    float highPass = centralColor.g - sampleColor + 0.5;
    for (int i = 0; i < 5; i++) {
        highPass = hardLight(highPass);
    }
    float luminance = dot(centralColor, W);
    float alpha = pow(luminance, params.x);

    vec3 smoothColor = centralColor + (centralColor - vec3(highPass)) * alpha * 0.1;
    smoothColor.r = clamp(pow(smoothColor.r, params.y), 0.0, 1.0);
    smoothColor.g = clamp(pow(smoothColor.g, params.y), 0.0, 1.0);
    smoothColor.b = clamp(pow(smoothColor.b, params.y), 0.0, 1.0);

    vec3 lighten = max(smoothColor, centralColor);
    vec3 screen = vec3(1.0) - (vec3(1.0) - smoothColor) * (vec3(1.0) - centralColor);
    vec3 bright = mix(smoothColor, lighten, params.z);
    bright = mix(bright, screen, params.z * 0.5);
    vec3 satColor = bright * saturateMatrix;
    vec3 result = mix(bright, satColor, params.w);
    gl_FragColor = vec4(mix(centralColor, result, strength), 1.0);
}
