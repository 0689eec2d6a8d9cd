/*
 * Decodes an image source into a BitmapDrawable through BitmapFactory in two passes over one
 * buffered stream. The first pass reads only the header into the options, then the format is
 * probed. The options are then reused: the pixel config, the sample size and density-based scaling
 * are set from the target options before the real decode. Each step rethrows any read error
 * captured by the wrapping source. Decoders made by one DecoderFactory share one semaphore, so the
 * number of decodes running at once never exceeds the factory's maxParallelism.
 */
package app.image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.image.RequestOptions
import app.image.fetch.SourceRequest
import app.layout.isOriginal
import app.util.bitmap.SizeResolver
import app.util.bitmap.toSoftware
import app.view.target.TargetOptions
import kotlin.math.roundToInt
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.buffer

class BitmapDecoder(
    private val source: ImageSource,
    private val options: TargetOptions,
    private val semaphore: Semaphore,
    private val settings: DecoderSettings,
) : ImageDecoder {

    /**
     * A decode holds a permit for its whole run, and runInterruptible lets coroutine cancellation
     * interrupt the blocking BitmapFactory call.
     */
    override suspend fun decode(): DecodeResult = semaphore.withPermit {
        runInterruptible { decodeBitmap(BitmapFactory.Options()) }
    }

    private fun decodeBitmap(decodeOptions: BitmapFactory.Options): DecodeResult {
        val errorSource = ErrorCapturingSource(source.source)
        val src = errorSource.buffer()

        // декодируем в BitmapFactory.Options свойства битмапа, но не сам битмап
        decodeOptions.inJustDecodeBounds = true
        // The bounds pass reads through a peek, so the buffered bytes stay unconsumed and the full
        // decode below starts again from the first byte.
        BitmapFactory.decodeStream(src.peek().inputStream(), null, decodeOptions)
        // BitmapFactory may not surface a failed read, so the exception recorded by the wrapper is
        // checked after each pass.
        errorSource.error?.let { throw it }
        decodeOptions.inJustDecodeBounds = false

        // This runs after the bounds pass because it needs outMimeType, and applyConfig and
        // computeSampleSize below both depend on its result.
        val detector = ImageFormatDecoder.probe(decodeOptions.outMimeType, src, settings)
        errorSource.error?.let { throw it }
        // теперь decodeOptions будет использоваться для декодирования самого битмапа, следовательно создаем иммутабельный битмап
        decodeOptions.inMutable = false
        // назначаем цветовое пространство для инициализированного битмапа
        if (SDK_INT >= Build.VERSION_CODES.O && options.colorSpace != null) {
            decodeOptions.applyColorSpace(options.colorSpace)
        }
        decodeOptions.inPremultiplied = options.premultiplied
        // назначаем тип памяти пикселей битмапа
        applyConfig(decodeOptions, detector)
        // вычислим размер сэмпла SampleSize и назначим соответствующий масштаб для инициализированного битмапа
        computeSampleSize(decodeOptions, detector)
        // создадим сам Bitmap
        val decoded = src.use { BitmapFactory.decodeStream(it.inputStream(), null, decodeOptions) }
        errorSource.error?.let { throw it }
        checkNotNull(decoded) {
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
        }

        // The bitmap is tagged with the display density.
        decoded.density = options.context.resources.displayMetrics.densityDpi

        val drawable = ImageFormatDecoder.transform(decoded, detector)

        val output = BitmapDrawable(options.context.resources, drawable)
        return DecodeResult(
            drawable = output,
            isSampled = decodeOptions.inSampleSize > 1 || decodeOptions.inScaled,
        )
    }

    // тип памяти пикселей битмапа
    private fun applyConfig(decodeOptions: BitmapFactory.Options, detector: ImageInfo) {
        // The order matters: the software conversion comes first, so the RGB_565 check sees the
        // converted config.
        var config = options.config
        // при необходимости переводим конфиг в программный
        if (detector.isAnimated || detector.needsSoftwareConfig()) {
            config = config.toSoftware()
        }
        // Only JPEG qualifies, and only when the resolved config is ARGB_8888.
        if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888 && decodeOptions.outMimeType == "image/jpeg") {
            config = Bitmap.Config.RGB_565
        }
        // сохраняем RGBA_F16, если исходное изображение хранится в нём
        decodeOptions.inPreferredConfig =
            if (SDK_INT >= Build.VERSION_CODES.O &&
                decodeOptions.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }
    }

    // вычислим размер сэмпла SampleSize и назначим соответствующий масштаб для инициализированного битмапа
    private fun computeSampleSize(decodeOptions: BitmapFactory.Options, detector: ImageInfo) {
        val metadata = source.kind
        // A resource at original size needs no sampling, and BitmapFactory scales it from the
        // resource's density to the display density.
        if ((metadata is ResourceSource) && isOriginal(options.size)) {
            decodeOptions.inSampleSize = 1
            decodeOptions.inScaled = true
            decodeOptions.inDensity = metadata.density
            decodeOptions.inTargetDensity = options.context.resources.displayMetrics.densityDpi
            return
        }
        val srcWidth = decodeOptions.outWidth
        val srcHeight = decodeOptions.outHeight
        // If the header gave no usable dimensions, the image is decoded unsampled and unscaled.
        if (srcWidth <= 0 || srcHeight <= 0) {
            decodeOptions.inSampleSize = 1
            decodeOptions.inScaled = false
            return
        }
        // When the detector reports swapped dimensions, width and height trade places, so the
        // target is matched against the displayed orientation.
        val srcWidthActual = if (detector.isDimensionSwapped()) srcHeight else srcWidth
        val srcHeightActual = if (detector.isDimensionSwapped()) srcWidth else srcHeight
        val size = options.size
        val scale = options.scale
        val dstWidth = if (isOriginal(size)) srcWidthActual else SizeResolver.resolve(size.width, scale)
        val dstHeight = if (isOriginal(size)) srcHeightActual else SizeResolver.resolve(size.height, scale)
        val sampleSize = SampleSizeCalculator.sampleSize(
            srcWidth = srcWidthActual,
            srcHeight = srcHeightActual,
            dstWidth = dstWidth,
            dstHeight = dstHeight,
            scale = options.scale,
        )
        decodeOptions.inSampleSize = sampleSize
        //2 масштаб
        var scaleMultiplier = SampleSizeCalculator.scaleFactor(
            srcWidth = srcWidthActual / sampleSize.toDouble(),
            srcHeight = srcHeightActual / sampleSize.toDouble(),
            dstWidth = dstWidth,
            dstHeight = dstHeight,
            scale = options.scale,
        )
        if (options.allowInexactSize) {
            // This cap means the image is never enlarged when an inexact size is allowed.
            scaleMultiplier = scaleMultiplier.coerceAtMost(1.0)
        }
        decodeOptions.inScaled = scaleMultiplier != 1.0
        // BitmapFactory scales by inTargetDensity / inDensity, so one side is pinned at
        // Int.MAX_VALUE to keep the ratio precise. For example, a factor of 0.5 gives inDensity
        // 2147483647 and inTargetDensity 1073741824, and a factor of 2.0 gives inDensity
        // 1073741824 and inTargetDensity 2147483647.
        if (decodeOptions.inScaled) {
            if (scaleMultiplier > 1) {
                decodeOptions.inDensity = (Int.MAX_VALUE / scaleMultiplier).roundToInt()
                decodeOptions.inTargetDensity = Int.MAX_VALUE
            } else {
                decodeOptions.inDensity = Int.MAX_VALUE
                decodeOptions.inTargetDensity = (Int.MAX_VALUE * scaleMultiplier).roundToInt()
            }
        }
    }

    /**
     * Wraps the input so an exception thrown while reading is stored before it propagates, letting
     * decodeBitmap rethrow it even if BitmapFactory hides it.
     */
    private class ErrorCapturingSource(delegate: Source) : ForwardingSource(delegate) {

        /**
         * Only the most recent read failure is kept. It stays null if every read succeeded.
         */
        var error: Exception? = null
            private set

        override fun read(sink: Buffer, byteCount: Long): Long {
            return try {
                super.read(sink, byteCount)
            } catch (e: Exception) {
                error = e
                throw e
            }
        }
    }

    class DecoderFactory(
        maxParallelism: Int,
        private val settings: DecoderSettings,
    ) : ImageDecoder.DecoderFactoryContract {

        // даем команду на конкурентность только заданному кол-ву потоков
        private val semaphore = Semaphore(maxParallelism)

        override fun create(request: SourceRequest, target: TargetOptions, requestOptions: RequestOptions): ImageDecoder {
            return BitmapDecoder(
                source = request.source,
                options = target,
                semaphore = semaphore,
                settings = settings,
            )
        }

        /**
         * Any two DecoderFactory instances compare equal, whatever their parallelism or settings,
         * and hashCode matches that by hashing only the class.
         */
        override fun equals(other: Any?) = other is DecoderFactory

        override fun hashCode() = javaClass.hashCode()
    }

    companion object
}
