/*
 * Gathers process-wide constants in one place. These include strings decoded from byte arrays, the
 * number and date formatters, paths and format strings composed from those pieces, two executors,
 * and plain literals or AppConfig aliases used as bundle keys, event names, table columns, folder
 * names and media-query fragments. The class has no methods, so nothing is computed per call.
 * Every static field is set once, in declaration order, when the class is first initialized, and
 * later fields read earlier ones, so the order of declarations is part of the contract. The
 * formatters, executors and Random objects are single shared instances, so any state they hold is
 * seen by all callers.
 */
package com.seltatro.master.clean;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Declared final so it cannot be subclassed, and holds only static members, so callers read every
 * value through the class name and an instance adds nothing.
 */
public final class IntentKeys {

        /**
         * Each field built with new String(byte[]) decodes its bytes with the platform default
         * charset when the class loads. It is not a compile-time constant, so callers read it at
         * run time instead of having it copied in when they compile. Each such call also makes a
         * distinct object, so these fields must be compared with equals and never with ==. For
         * example, emptyString == blankText is false even though both come from the same
         * expression.
         */
        public static final String emptyString = new String(new byte[] {});

        public static final String blankText = new String(new byte[] {});

        /**
         * Each size tag is its own String object, and unitTags below stores these same references,
         * so reading a tag by name or through the array gives the identical object.
         */
        public static final String tagB = new String(new byte[] { 66 });
        public static final String tagKB = new String(new byte[] { 75, 66 });
        public static final String tagMB = new String(new byte[] { 77, 66 });
        public static final String tagGB = new String(new byte[] { 71, 66 });
        public static final String tagTB = new String(new byte[] { 84, 66 });

        /**
         * Holds four tags in declaration order with tagB left out, so index 0 is tagKB, index 3 is
         * tagTB, and index 4 or above throws ArrayIndexOutOfBoundsException. The array reference
         * is final but its slots are not, so a caller that writes an element changes it for every
         * other reader; treat it as read-only.
         */
        public static final String[] unitTags = { tagKB, tagMB, tagGB, tagTB };

        /**
         * DecimalFormat and SimpleDateFormat keep mutable state while formatting or parsing, so
         * each of these shared instances must not be used from two threads at once without
         * synchronizing. A pattern the class rejects would throw IllegalArgumentException during
         * class initialization and leave the whole of IntentKeys unusable.
         */
        public static final DecimalFormat decimalFormat = new DecimalFormat(new String(new byte[] {}));
        public static final DecimalFormat percentFormat = new DecimalFormat(new String(new byte[] {}));
        public static final String text11 = new String(new byte[] {});
        public static final String text12 = new String(new byte[] {});
        public static final String text13 = new String(new byte[] {});
        public static final String text14 = new String(new byte[] {});
        public static final String text15 = new String(new byte[] {});
        /**
         * dateFormat, timeFormat and text42 further down are also single shared SimpleDateFormat
         * objects and follow the same one-thread-at-a-time rule as the two decimal formats above.
         */
        public static final SimpleDateFormat dateFormat = new SimpleDateFormat(new String(new byte[] {}));
        public static final SimpleDateFormat timeFormat = new SimpleDateFormat(new String(new byte[] {}));
        public static final String text18 = new String(new byte[] {});
        public static final String text19 = new String(new byte[] {});
        /**
         * The concatenation runs once at class load. text18 must stay declared above this line,
         * because Java rejects a simple-name forward reference in a static initializer, and a
         * qualified forward reference would read null and put the text null into the result.
         */
        public static final String text20 = text18 + new String(new byte[] {});
        public static final String text21 = new String(new byte[] {});
        public static final String text22 = new String(new byte[] {});
        public static final String text23 = new String(new byte[] {});
        public static final String text24 = new String(new byte[] {});
        public static final String text25 = new String(new byte[] {});
        public static final String text26 = new String(new byte[] {});

        public static final String colonText = new String(new byte[] { 58 });
        public static final String text28 = new String(new byte[] { 107 });
        public static final String text29 = new String(new byte[] { 75 });
        public static final String text30 = new String(new byte[] {});
        public static final String text31 = new String(new byte[] {});
        public static final String text32 = new String(new byte[] {});
        public static final String text33 = new String(new byte[] {});
        public static final String text34 = new String(new byte[] {});
        public static final String text35 = new String(new byte[] {});

        /**
         * Runs submitted tasks one at a time, in submission order, on one worker thread, so work
         * queued here never overlaps. It is created at class load and not shut down anywhere in
         * this class. Because the field is typed ExecutorService, any caller can shut it down,
         * after which every later submission throws RejectedExecutionException for all users.
         */
        public static final ExecutorService singleThreadExecutor = Executors
                        .newSingleThreadExecutor();
        public static final String text37 = new String(new byte[] {});
        public static final String text38 = new String(new byte[] {});
        public static final String text39 = new String(new byte[] {});
        public static final String text40 = new String(new byte[] {});
        public static final String text41 = new String(new byte[] {});
        public static final SimpleDateFormat text42 = new SimpleDateFormat(new String(new byte[] {}));
        public static final String text43 = new String(new byte[] {});
        /**
         * An empty array: a loop over it does nothing and any index throws
         * ArrayIndexOutOfBoundsException. The same holds for text94, text259 and the int array
         * text147.
         */
        public static final String text44[] = { };
        public static final String text45 = new String(new byte[] {});
        public static final String text46 = new String(new byte[] {});
        public static final String text47 = new String(new byte[] {});
        /**
         * A three-slot array of decoded strings. Like every array field here, its slots can be
         * overwritten by any caller even though the reference is final.
         */
        public static final String[] text48 = { new String(new byte[] {}), new String(new byte[] {}),
                        new String(new byte[] {}) };
        public static final String[] text49 = { new String(new byte[] {}) };
        public static final String text50 = new String(new byte[] {});
        public static final String text51 = new String(new byte[] {});
        /**
         * Joins text50 and text51 with File.separator, the platform's name separator, rather than
         * with the fixed SEPARATOR literal near the end of the class. Both inputs are declared
         * above, as the initialization order requires.
         */
        public static final String text52 = text50 + File.separator + text51;
        public static final String text53 = new String(new byte[] {});
        public static final String text54 = new String(new byte[] {});
        /**
         * Two paths that end in the same text54 segment and differ only in their first segment.
         * The second entry shares its first segment, text50, with text52.
         */
        public static final String[] text55 = { text53 + File.separator + text54,
                        text50 + File.separator + text54 };
        public static final String text56 = new String(new byte[] {});
        public static final String text57 = new String(new byte[] {});
        public static final String text58 = new String(new byte[] {});
        public static final String text59 = new String(new byte[] { 112, 97 });
        public static final String text60 = new String(new byte[] {});
        /**
         * String.format runs once here, with a pattern decoded from bytes. text61 passes all four
         * of text57 to text60, while text62 to text64 each pair text57 with one of the others.
         * Extra arguments are ignored. A pattern that asks for more arguments than it gets throws
         * MissingFormatArgumentException during class initialization, so the first use of
         * IntentKeys fails with ExceptionInInitializerError and later uses fail with
         * NoClassDefFoundError.
         */
        public static final String text61 = String.format(new String(new byte[] {}), text57, text58, text59, text60);
        public static final String text62 = String.format(new String(new byte[] {}), text57, text58);
        public static final String text63 = String.format(new String(new byte[] {}), text57, text59);
        public static final String text64 = String.format(new String(new byte[] {}), text57, text60);
        public static final String text65 = new String(new byte[] {});
        public static final String text66 = new String(new byte[] {});
        public static final String text67 = new String(new byte[] {});
        public static final String text68 = new String(new byte[] {});
        public static final String text69 = new String(new byte[] {});
        /**
         * The processor count is read once at class load, so a later change in the count does not
         * resize the pool. For example, 4 processors give a core size of 5 and a maximum of 9.
         */
        private static final int cpuCount = Runtime.getRuntime().availableProcessors();
        private static final int corePoolSize = cpuCount + 1;
        private static final int maxPoolSize = cpuCount * 2 + 1;
        /**
         * Supplies every thread of poolExecutor below. That pool's LinkedBlockingQueue has no
         * capacity limit, so once the core threads exist, new tasks wait in the queue instead of
         * starting extra threads. At most corePoolSize threads run, 5 in the 4-processor example,
         * and the 10-second keep-alive, which only retires threads above the core, never applies.
         * The field is typed Executor, so callers can only call execute: they get no Future back
         * and cannot shut the pool down.
         */
        private static final ThreadFactory threadFactory = new ScanThreadFactory();

        // Pool sizes scale with the number of available processors.
        public static final Executor poolExecutor = new ThreadPoolExecutor(corePoolSize,
                        maxPoolSize, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), threadFactory);
        public static final String text75 = new String(new byte[] {});
        public static final String text76 = new String(new byte[] {});
        public static final String text77 = new String(new byte[] { });
        public static final String text78 = new String(new byte[] { 117, 100 });
        public static final String text79 = new String(new byte[] {});
        public static final String text80 = new String(new byte[] {});
        public static final String text81 = new String(new byte[] {});
        public static final String text82 = new String(new byte[] {});

        public static final String text83 = new String(new byte[] {});
        public static final String text84 = new String(new byte[] {});
        public static final String text85 = new String(new byte[] {});
        public static final String text86 = new String(new byte[] {});
        public static final String text87 = new String(new byte[] { 112, 100 });
        public static final String text88 = new String(new byte[] {});
        /**
         * Formats eleven fields, text77 through text87 in declaration order, into one string at
         * class load, and text90 below reuses the first two. The argument-count rule described for
         * text61 applies to both.
         */
        public static final String text89 = String.format(new String(new byte[] {}), text77, text78, text79, text80,
                        text81, text82, text83, text84, text85, text86, text87);
        public static final String text90 = String.format(new String(new byte[] {}), text77, text78);
        public static final String text91 = new String(new byte[] {});
        public static final String text92 = new String(new byte[] {});
        public static final String text93 = new String(new byte[] {});
        public static final String text94[] = { };
        /**
         * text95 already ends with File.separator, so each entry of text96 only appends a bare
         * segment and gets exactly one separator between its two parts.
         */
        public static final String text95 = new String(new byte[] {}) + File.separator;
        public static final String text96[] = { text95 + new String(new byte[] {}),
                        text95 + new String(new byte[] {}) };
        /**
         * Six entries. Only the fourth is composed: three segments joined by two File.separator
         * characters. The other five are single decoded strings.
         */
        public static final String text97[] = { new String(new byte[] {}), new String(new byte[] {}),
                        new String(new byte[] {}),
                        new StringBuilder(new String(new byte[] {})).append(File.separator).append(new String(new byte[] {}))
                                        .append(File.separator).append(new String(new byte[] {})).toString(),
                        new String(new byte[] {}), new String(new byte[] {}) };

        public static final String text98 = new String(new byte[] {});
        /**
         * Shared prefix for the first six entries of text100. It already ends with File.separator,
         * so those entries append a segment directly.
         */
        public static final String text99 = text98 + File.separator;
        /**
         * Seven entries built with StringBuilder. The first three are text99 plus one segment, the
         * fourth adds a second segment, and the fifth and sixth hold three segments in all. The
         * seventh is the only one without the text99 prefix. Every separator comes from
         * File.separator, so on a system whose separator is a slash, a three-segment entry has the
         * form prefix/a/b/c.
         */
        public static final String text100[] = { new StringBuilder(text99).append(new String(new byte[] {})).toString(),

                        new StringBuilder(text99).append(new String(new byte[] {})).toString(),

                        new StringBuilder(text99).append(new String(new byte[] {})).toString(),

                        new StringBuilder(text99).append(new String(new byte[] {})).append(File.separator).append(new String(new byte[] {}))
                                        .toString(),

                        new StringBuilder(text99).append(new String(new byte[] {})).append(File.separator).append(new String(new byte[] {}))
                                        .append(File.separator).append(new String(new byte[] {})).toString(),

                        new StringBuilder(text99).append(new String(new byte[] {})).append(File.separator).append(new String(new byte[] {}))
                                        .append(File.separator).append(new String(new byte[] {})).toString(),

                        new StringBuilder(new String(new byte[] {})).append(File.separator).append(new String(new byte[] {}))
                                        .toString() };
        public static final String text101 = new String(new byte[] {});
        public static final String text102 = new String(new byte[] {});
        public static final String text103 = new String(new byte[] {});
        public static final String text104 = new String(new byte[] {});
        public static final String text105 = new String(new byte[] {});
        public static final String text106 = new String(new byte[] {});
        public static final String text107 = new String(new byte[] {});
        public static final String text108 = new String(new byte[] {});
        public static final String text109 = new String(new byte[] {});
        public static final String text110 = new String(new byte[] {});
        public static final String text111 = new String(new byte[] {});
        public static final String text112 = new String(new byte[] {});
        /**
         * Seeded when the class loads, so its sequence differs from run to run. It is a separate
         * object from RANDOM further down, which refers to AppConfig.RANDOM, so drawing from one
         * does not advance the other.
         */
        public static final Random text113 = new Random();
        public static final String text114 = new String(new byte[] {});
        public static final String text115 = new String(new byte[] {});
        public static final String text116 = new String(new byte[] { 37 });
        public static final String text117 = new String(new byte[] {});
        public static final String text118 = new String(new byte[] {});
        public static final String text119 = new String(new byte[] {});
        /**
         * These two strings decode byte values outside the ASCII range, so the resulting text
         * depends on the platform default charset and can differ between systems whose defaults
         * differ.
         */
        public static final String text120 = new String(new byte[] { -95, -26 });
        public static final String text121 = new String(new byte[] { -88, 72 });
        public static final String text122 = new String(new byte[] {});
        public static final String text123 = new String(new byte[] {});
        public static final String text124 = new String(new byte[] {});
        public static final String text125 = new String(new byte[] {});
        public static final String text126 = new String(new byte[] {});
        public static final String text127 = new String(new byte[] {});
        public static final String text128 = new String(new byte[] {});
        public static final String text129 = new String(new byte[] {});
        public static final String text130 = new String(new byte[] {});
        public static final String text131 = new String(new byte[] {});
        public static final String text132 = new String(new byte[] {});
        public static final String text133 = new String(new byte[] {});
        public static final String text134 = new String(new byte[] {});
        public static final String text135 = new String(new byte[] {});
        public static final String text136 = new String(new byte[] {});
        public static final String text137 = new String(new byte[] {});
        public static final String text138 = new String(new byte[] {});
        public static final String text139 = new String(new byte[] {});
        public static final String text140 = new String(new byte[] {});
        public static final String text141 = new String(new byte[] {});
        public static final String text142 = new String(new byte[] {});
        public static final String text143 = new String(new byte[] {});
        public static final String text144 = new String(new byte[] {});
        public static final String text145 = new String(new byte[] {});
        public static final String text146 = new String(new byte[] {});
        public static final int[] text147 = {};
        public static final String text148 = new String(new byte[] {});
        public static final String text149 = new String(new byte[] {});
        public static final String text150 = new String(new byte[] {});
        public static final String text151 = new String(new byte[] {});
        public static final String text152 = new String(new byte[] {});
        public static final String text153 = new String(new byte[] {});
        public static final String text154 = new String(new byte[] {});
        public static final String text155 = new String(new byte[] {});
        public static final String text156 = new String(new byte[] {});
        public static final String text157 = new String(new byte[] {});
        public static final String text158 = new String(new byte[] {});
        public static final String text159 = new String(new byte[] {});
        public static final String text160 = new String(new byte[] {});

        public static final String text161 = new String(new byte[] {});

        public static final String text162 = new String(new byte[] {});

        public static final String text163 = new String(new byte[] {});

        public static final String text164 = new String(new byte[] {});

        public static final String text165 = new String(new byte[] {});

        public static final String text166 = new String(new byte[] {});

        public static final String text167 = new String(new byte[] {});

        public static final String text168 = new String(new byte[] {});

        public static final String text169 = new String(new byte[] {});

        public static final String text170 = new String(new byte[] {});

        public static final String text171 = new String(new byte[] {});

        public static final String text172 = new String(new byte[] {});

        public static final String text173 = new String(new byte[] {});

        public static final String text174 = new String(new byte[] {});

        public static final String text175 = new String(new byte[] {});

        public static final String text176 = new String(new byte[] {});

        public static final String text177 = new String(new byte[] {});

        public static final String text178 = new String(new byte[] {});

        public static final String text179 = new String(new byte[] {});

        public static final String text180 = new String(new byte[] {});

        public static final String text181 = new String(new byte[] {});

        public static final String text182 = new String(new byte[] {});

        public static final String text183 = new String(new byte[] {});

        public static final String text184 = new String(new byte[] {});

        public static final String text185 = new String(new byte[] {});

        public static final String text186 = new String(new byte[] {});

        public static final String text187 = new String(new byte[] {});

        public static final String text188 = new String(new byte[] {});

        public static final String text189 = new String(new byte[] {});

        public static final String text190 = new String(new byte[] {});

        public static final String text191 = new String(new byte[] {});

        public static final String text192 = new String(new byte[] {});

        public static final String text193 = new String(new byte[] {});

        public static final String text194 = new String(new byte[] {});

        public static final String text195 = new String(new byte[] {});

        public static final String text196 = new String(new byte[] {});
        public static final String text197 = new String(new byte[] {});
        public static final String text198 = new String(new byte[] {});
        public static final String newline = new String(new byte[] {10});
        public static final String text200 = new String(new byte[] {});
        public static final String text201 = new String(new byte[] {});
        public static final String text202 = new String(new byte[] {});
        public static final String text203 = new String(new byte[] {});
        public static final String text204 = new String(new byte[] {});
        public static final String text205 = new String(new byte[] {});
        /**
         * Joins text205 and one more segment with File.separator at class load, so text205 has to
         * stay declared above this line.
         */
        public static final String text206 = text205 + File.separator + new String(new byte[] {});

        public static final String text207 = new String(new byte[] {});

        public static final String text208 = new String(new byte[] {});

        public static final String text209 = new String(new byte[] {});

        public static final String text210 = new String(new byte[] {});

        public static final String text211 = new String(new byte[] {});

        public static final String text212 = new String(new byte[] {});

        public static final String text213 = new String(new byte[] {});


        /**
         * Formats seven consecutive fields, text207 to text213, in that order. text215 and text216
         * below are built from the same pattern expression and the same two arguments, so their
         * contents are equal, but they are separate objects.
         */
        public static final String text214 = String.format(new String(new byte[] {}), text207, text208, text209,
                        text210, text211, text212, text213);
        public static final String text215 = String.format(new String(new byte[] {}), text207, text209);
        public static final String text216 = String.format(new String(new byte[] {}), text207, text209);
        public static final String text217 = new String(new byte[] {});
        public static final String text218 = new String(new byte[] {});
        public static final String text219 = new String(new byte[] {});
        public static final String text220 = new String(new byte[] {});
        public static final String text221 = new String(new byte[] { 46 });

        public static final String text222 = new String(new byte[] { 45 });

        public static final String text223 = new String(new byte[] {});

        public static final String text224 = new String(new byte[] {});
        public static final String text225 = new String(new byte[] {});
        public static final String text226 = new String(new byte[] {});
        public static final String text227 = new String(new byte[] { 95 });

        public static final String text228 = new String(new byte[] {});
        public static final String text229 = new String(new byte[] {});

        /**
         * Twenty-six strings read by position, valid indexes 0 to 25. As with the other array
         * fields, the slots can be overwritten, so treat them as read-only.
         */
        public static final String[] text230 = { new String(new byte[] { 65 }),
                        new String(new byte[] { 66 }), new String(new byte[] { 67 }),
                        new String(new byte[] { 68 }), new String(new byte[] { 69 }),
                        new String(new byte[] { 70 }), new String(new byte[] { 71 }),
                        new String(new byte[] { 72 }), new String(new byte[] { 73 }),
                        new String(new byte[] { 74 }), new String(new byte[] { 75 }),
                        new String(new byte[] { 76 }), new String(new byte[] { 77 }),
                        new String(new byte[] { 78 }), new String(new byte[] { 79 }),
                        new String(new byte[] {}), new String(new byte[] { 81 }),
                        new String(new byte[] { 82 }), new String(new byte[] { 83 }),
                        new String(new byte[] { 84 }), new String(new byte[] { 89 }),
                        new String(new byte[] { 86 }), new String(new byte[] { 87 }),
                        new String(new byte[] { 88 }), new String(new byte[] { 89 }),
                        new String(new byte[] { 90 }) };
        /**
         * Ten one-byte strings kept as separate fields. They are distinct objects from the entries
         * of text230, so comparisons between them need equals.
         */
        public static final String text231 = new String(new byte[] { 65 });
        public static final String text232 = new String(new byte[] { 66 });
        public static final String text233 = new String(new byte[] { 67 });
        public static final String text234 = new String(new byte[] { 68 });
        public static final String text235 = new String(new byte[] { 69 });
        public static final String text236 = new String(new byte[] { 70 });
        public static final String text237 = new String(new byte[] { 79 });
        public static final String text238 = new String(new byte[] { 71 });
        public static final String text239 = new String(new byte[] { 72 });
        public static final String text240 = new String(new byte[] { 73 });
        public static final String text241 = new String(new byte[] {});

        public static final String text242 = new String(new byte[] {});
        public static final String text243 = new String(new byte[] { 112, 119 });
        public static final String text244 = new String(new byte[] {});

        public static final String text245 = new String(new byte[] {});

        public static final String text246 = new String(new byte[] {});

        public static final String text247 = new String(new byte[] {});

        public static final String text248 = new String(new byte[] {});

        public static final String text249 = new String(new byte[] {});

        public static final String text250 = new String(new byte[] {});

        public static final String text251 = new String(new byte[] {});

        public static final String text252 = new String(new byte[] {});

        public static final String text253 = new String(new byte[] {});

        public static final String text254 = new String(new byte[] {});

        public static final String text255 = new String(new byte[] {});

        public static final String text256 = new String(new byte[] {});

        public static final String text257 = new String(new byte[] {});

        public static final String text258 = new String(new byte[] {});

        public static final String[] text259 = {};

        public static final String text260 = new String(new byte[] {});

        public static final String text261 = new String(new byte[] {});
        public static final String text262 = new String(new byte[] { 32 });
        public static final String text263 = new String(new byte[] {});
        public static final String text264 = new String(new byte[] {});

        public static final String text265 = new String(new byte[] {});
        public static final String text266 = new String(new byte[] {});
        public static final String text267 = new String(new byte[] { 124 });
        public static final String text268 = new String(new byte[] {});
        public static final String text269 = new String(new byte[] {});
        public static final String text270 = new String(new byte[] {});
        public static final String text271 = new String(new byte[] {});
        public static final String text272 = new String(new byte[] {});
        public static final String text273 = new String(new byte[] {});
        public static final String text274 = new String(new byte[] {});
        public static final String text275 = new String(new byte[] {});
        public static final String text276 = new String(new byte[] {});
        public static final String text277 = new String(new byte[] {});

        public static final String text278 = new String(new byte[] {});

        public static final String text279 = new String(new byte[] {});
        public static final String text280 = new String(new byte[] {});

        public static final String text281 = new String(new byte[] {});

        public static final String text282 = new String(new byte[] {});

        public static final String text283 = new String(new byte[] {});

        public static final String text284 = new String(new byte[] {});

        public static final String text285 = new String(new byte[] {});

        public static final String text286 = new String(new byte[] {});

        public static final String text287 = new String(new byte[] {});

        public static final String text288 = new String(new byte[] {});

        public static final String text289 = new String(new byte[] {});

        public static final String text290 = new String(new byte[] {});

        public static final String text291 = new String(new byte[] {});

        public static final String text292 = new String(new byte[] {});

        public static final String text293 = new String(new byte[] {});

        public static final String text294 = new String(new byte[] {});

        public static final String text295 = new String(new byte[] {});

        public static final String text296 = new String(new byte[] {});
        public static final String text297 = new String(new byte[] { 108, 66 });
        public static final String text298 = new String(new byte[] { 47 });

        public static final String text299 = new String(new byte[] {});

        public static final String text300 = new String(new byte[] {});

        public static final String text301 = new String(new byte[] {});

        public static final String text302 = new String(new byte[] {});

        public static final String text303 = new String(new byte[] {});

        public static final String text304 = new String(new byte[] {});
        public static final String text305 = new String(new byte[] {});
        public static final String text306 = new String(new byte[] {});
        public static final String text307 = new String(new byte[] {});
        public static final String text308 = new String(new byte[] {});
        public static final String text309 = new String(new byte[] {});
        public static final String text310 = new String(new byte[] {});
        public static final String text311 = new String(new byte[] {});

        public static final String text312 = new String(new byte[] {});

        public static final String text313 = new String(new byte[] {});
        public static final String text314 = new String(new byte[] {});
        /**
         * Appends the literal 24 to a decoded prefix at class load. Because part of it is
         * computed, the result is not a compile-time constant, unlike the plain literal fields
         * that follow.
         */
        public static final String text315 = new String(new byte[] {}) + "24";

        public static final String text316 = new String(new byte[] {});

        public static final String text317 = new String(new byte[] {});

        public static final String text318 = new String(new byte[] {});

        public static final String text319 = new String(new byte[] {});

        public static final String text320 = new String(new byte[] {});

        public static final String text321 = new String(new byte[] {});

        public static final String text322 = new String(new byte[] {});

        // Names that callers read; where AppConfig holds the same value, they refer to it.
        public static final String CHANNEL_ID = AppConfig.CHANNEL_ID;
        /**
         * A plain string literal like this is a compile-time constant and is copied into each
         * calling class when that class compiles, so a changed value reaches a caller only after
         * the caller is recompiled. Fields set from AppConfig take whatever value AppConfig
         * declares.
         */
        public static final String CRASH_LOG_KEY = "crash_log";
        public static final String CRASH_TEXT_FILTER = "\t";
        /**
         * PHONE_BOOST and EXTRA_TIME hold the same AppConfig value, as do ENTRY and KEY_ENTER, so
         * whoever reads the value cannot tell which name the sender used. A new key added here
         * needs a value distinct from every other key placed in the same bundle.
         */
        public static final String PHONE_BOOST = AppConfig.TYPE_BOOSTER;
        public static final String EXTRA_TIME = AppConfig.TYPE_BOOSTER;
        public static final String ENTRY = AppConfig.TYPE_BATTERY;
        public static final String KEY_ENTER = AppConfig.TYPE_BATTERY;
        public static final String EXTRA_FUNCTION_KEY = AppConfig.EXTRA_TYPE;
        public static final String EXTRA_COUNT = AppConfig.EXTRA_SAVED_AMOUNT;
        public static final String EXTRA_SIZE = "boost_size";
        /**
         * EXTRA_SIZE and EXTRA_SELECTED_PACKAGES are literals fixed in this class rather than
         * aliases of AppConfig, so changing AppConfig does not affect them.
         */
        public static final String EXTRA_SELECTED_PACKAGES = "selected_packages";
        public static final String SWITCH_KEY = AppConfig.KEY_ENABLED;
        public static final String INTERSTITIAL_KEY = AppConfig.INTERSTITIAL_COOLDOWN_KEY;
        public static final String PROPERTY_ALPHA = AppConfig.PROPERTY_ALPHA;
        public static final String PROPERTY_ROTATION = AppConfig.PROPERTY_ROTATION;
        /**
         * A shared Random owned by AppConfig. java.util.Random may be used from several threads,
         * but concurrent calls contend on its single seed.
         */
        public static final Random RANDOM = AppConfig.RANDOM;
        /**
         * Three prefixes. An index drawn as RANDOM.nextInt(RANDOM_PREFIXES.length) falls in 0 to
         * 2, so a draw of 1 selects PIC_.
         */
        public static final String[] RANDOM_PREFIXES = { "IMG_", "PIC_", "DSC_" };
        /**
         * A fixed forward slash, independent of the File.separator used in the composed paths
         * above. The two agree only on systems whose separator is a slash.
         */
        public static final String SEPARATOR = "/";
        public static final String DASH = "-";

        // Bundle keys
        public static final String BUNDLE = AppConfig.BUNDLE;
        /**
         * BUNDLE, BUNDLE_KEY, BUNDLE_EXTRA and EXTRA_BUNDLE are four names for one AppConfig
         * value, so a value written under one name is found under any of the others. COUNT and
         * RESULT_COUNT pair up the same way.
         */
        public static final String BUNDLE_KEY = AppConfig.BUNDLE;
        public static final String BUNDLE_EXTRA = AppConfig.BUNDLE;
        public static final String EXTRA_BUNDLE = AppConfig.BUNDLE;
        /**
         * INDEX carries AppConfig.EXTRA_CHECKED_COUNT, not a position. ALBUM_INDEX_KEY below is
         * the name that carries AppConfig.POSITION.
         */
        public static final String INDEX = AppConfig.EXTRA_CHECKED_COUNT;
        public static final String ITEMS = AppConfig.ITEMS;
        public static final String MAP_KEY = AppConfig.MAP;
        public static final String LIST_KEY = AppConfig.LIST;
        public static final String MODE = AppConfig.SHOW_TYPE;
        public static final String COUNT = AppConfig.COUNT;
        public static final String RESULT_COUNT = AppConfig.COUNT;
        public static final String REMOVED_KEY = AppConfig.REMOVED_ITEMS;
        public static final String SOURCE_TYPE = "source_type";
        public static final String ALBUM_INDEX_KEY = AppConfig.POSITION;
        public static final String SELECTED_PHOTOS_KEY = AppConfig.SELECTED_ITEMS;
        public static final String PRIVATE_PHOTOS_KEY = "private_photos";
        /**
         * An alias of PRIVATE_PHOTOS_KEY. Both resolve to the same literal, so editing that
         * literal changes both names at once.
         */
        public static final String LIST_EXTRA = PRIVATE_PHOTOS_KEY;

        // Event names
        public static final String BATTERY_EVENT = "common_battery_click";
        /**
         * Each event name is a literal compiled into its callers, so a renamed value takes effect
         * only in recompiled code. Names are matched by exact text, so the values must stay
         * distinct from one another.
         */
        public static final String RESULT_BATTERY_CLICK_EVENT = "result_battery_click";
        public static final String PHONE_BOOST_EVENT = "common_booster_click";
        public static final String NOTIFICATION_EVENT = "noti_list_click";
        public static final String NOTIFICATION_SETTING_EVENT = "noti_setting_show";
        public static final String NOTI_LIST_SHOW_EVENT = "noti_list_show";
        public static final String CLEAN_DONE_EVENT = "noti_list_clean_done";
        public static final String PHOTO_SHOW_EVENT = "photo_show";
        public static final String PRIVATE_PHOTO_EVENT = "private_photo_choose";
        public static final String EVENT_PP_LOCK_SHOW = "private_photo_lock_show";
        public static final String EVENT_PP_RESVER_SHOW = "private_photo_resver_show";
        public static final String EVENT_PP_RESTORE_VERIFIED = "private_photo_restore_verified";

        // App info cache table
        public static final String TABLE_NAME = "app_info";
        /**
         * Column names for the table named by TABLE_NAME. If a table created under these names
         * already exists in storage, renaming a constant makes queries ask for a column that is
         * not there, so a rename also needs a schema migration.
         */
        public static final String COLUMN_ID = "app_id";
        public static final String COLUMN_PACKAGE = "package_name";
        public static final String COLUMN_LABEL = "label";
        public static final String COLUMN_SIZE = "size";
        public static final String COLUMN_PATH = "path";
        public static final String COLUMN_SYSTEM = "system";
        public static final String COLUMN_USAGE_TIME = "usage_time";
        public static final String COLUMN_LAST_USED = "last_used";
        public static final String COLUMN_ORDER = "sort_order";
        public static final String COLUMN_ICON = "icon";

        // Private photo folders and files
        public static final String ROOT_DIR = AppConfig.PRIVATE_ROOT_DIR;
        /**
         * These folder and file names are bare segments with no separator, so each must be joined
         * to a parent path with a separator before it is used as a path.
         */
        public static final String PRIVATE_DIR = "private";
        public static final String CACHE_SUB_DIR = "cache";
        public static final String DATA_SUB_DIR = "data";
        public static final String TEMP_SUB_DIR = "temp";
        public static final String CONFIG_FILE_NAME = AppConfig.STORE_FILE_NAME;
        public static final String MAP_FILE_NAME = "map.dat";
        /**
         * Taken from AppConfig, like ROOT_DIR and CONFIG_FILE_NAME. MAP_FILE_NAME, by contrast, is
         * a literal fixed here.
         */
        public static final String CRYPTO_KEY = AppConfig.CRYPTO_KEY;
        public static final String PREFS_PRIVATE_KEY = AppConfig.KEY_PRIVATE_DIR;

        // Media queries
        public static final String PHOTO_FOLDER = "Camera";
        public static final String SCREENSHOT_FOLDER = "Screenshots";
        /**
         * The two MIME fragments make one selection only when used in order, each with a column
         * name in front: column + MIME_SELECTION_FIRST + column + MIME_SELECTION_SECOND gives
         * col='image/jpeg' or col='image/png'. FIRST ends with a trailing or, so on its own it
         * leaves an unfinished clause.
         */
        public static final String MIME_SELECTION_FIRST = "='image/jpeg' or ";
        public static final String MIME_SELECTION_SECOND = "='image/png'";
        /**
         * Starts with a space so it can be appended straight to a column name, turning col into
         * col DESC, which orders the largest values first.
         */
        public static final String SORT_ORDER_SUFFIX = " DESC";
}
