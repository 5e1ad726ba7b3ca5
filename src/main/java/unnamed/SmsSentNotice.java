/*
 * Callback that alerts that the SMS was sent and a reply message should follow shortly.
 */
package unnamed;

final class SmsSentNotice implements Callback {
   SmsSentNotice(SendSmsAction action) {
   }

   public final void run() {
      GameCanvas.alert("Đã gửi tin. Xin chờ trong chốc lát để nhận tin nhắn phản hồi.");
   }
}
